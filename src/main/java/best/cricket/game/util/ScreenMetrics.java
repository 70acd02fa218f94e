/*
 * The screen metrics under the name the profile screen uses: the same values as Config.
 */
package best.cricket.game.util;

public class ScreenMetrics extends Config {
    private static ScreenMetrics instance;

    public static ScreenMetrics getInstance() {
        if (instance == null) instance = new ScreenMetrics();
        return instance;
    }
}
