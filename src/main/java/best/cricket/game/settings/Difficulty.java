/*
 * The ball speeds of the running match, in metres a second. Each new hundred raises them (see
 * world.GameWorld), and every match starts again from the defaults through reset, which also puts
 * back the spawner's delivery rate.
 */
package best.cricket.game.settings;

import best.cricket.game.world.BallSpawner;

public class Difficulty {
    public static final float MIN_SPEED = 16f;
    public static final float MAX_SPEED = 20f;

    public static float minSpeed = MIN_SPEED;
    public static float maxSpeed = MAX_SPEED;

    public static void reset() {
        minSpeed = MIN_SPEED;
        maxSpeed = MAX_SPEED;
        BallSpawner.spawnRate = BallSpawner.SPAWN_RATE;
    }
}
