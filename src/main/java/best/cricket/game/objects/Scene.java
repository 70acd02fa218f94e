/*
 * Measures and small builders shared by the match objects: the screen size from Config, a scale
 * that sizes the art (1 on a 720-wide screen), images placed by their foot, and labels.
 */
package best.cricket.game.objects;

import best.cricket.game.util.Config;
import best.cricket.game.util.font.FontType;
import best.cricket.game.util.font.GameFont;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class Scene {
    private Scene() {
    }

    public static float width() {
        return Config.getInstance().width;
    }

    public static float height() {
        return Config.getInstance().height;
    }

    public static float scale() {
        return width() / 720f;
    }

    /** An image of the region at its scaled size, centred on x with its foot at y. */
    public static Image image(TextureRegion region, float x, float y) {
        Image image = new Image(region);
        image.setSize(region.getRegionWidth() * scale(), region.getRegionHeight() * scale());
        move(image, x, y);
        return image;
    }

    /** Puts the image's foot centre at (x, y). */
    public static void move(Image image, float x, float y) {
        image.setPosition(x - image.getWidth() / 2, y);
    }

    public static Label label(String text, FontType type, float size, Color color) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameFont.create(type, size);
        style.fontColor = color;
        return new Label(text, style);
    }
}
