/*
 * The screen metrics as the popup dialogs read them: besides Config's values, unit is the width of
 * a popup (90% of the screen) and ratio its height; spacing and padding are density steps.
 */
package best.cricket.game.common;

public class Config extends best.cricket.game.util.Config {
    private static Config instance;

    public float unit, ratio, spacing, padding;

    protected Config() {
        unit = screenWidth * 0.9f;
        ratio = unit * 1.5f;
        spacing = padding = density;
    }

    public static Config getInstance() {
        if (instance == null) instance = new Config();
        return instance;
    }
}
