/*
 * The game's one source of random numbers.
 */
package best.cricket.game.util;

import java.util.Random;

public class Randomizer {
    private static Randomizer instance;
    private final Random random = new Random();

    public static Randomizer getInstance() {
        if (instance == null) instance = new Randomizer();
        return instance;
    }

    /** A float in [min, max). */
    public float range(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
