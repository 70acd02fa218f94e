/*
 * Screen metrics shared by every screen and dialog, taken from the display when first asked for:
 * width and height in pixels, density (pixels per density-independent unit, 360 units across)
 * and scale (the width against a 720-pixel design). unit is one density-independent unit.
 */
package best.cricket.game.util;

import com.badlogic.gdx.Gdx;

public class Config {
    private static Config instance;

    public float width, height, screenWidth, screenHeight, density, scale, unit;

    protected Config() {
        width = screenWidth = Gdx.graphics.getWidth();
        height = screenHeight = Gdx.graphics.getHeight();
        density = width / 360f;
        scale = width / 720f;
        unit = density;
    }

    public static Config getInstance() {
        if (instance == null) instance = new Config();
        return instance;
    }

    public static Config get() {
        return getInstance();
    }
}
