/*
 * Builds a drawable of one colour at a given size. color must be set before each build, and each
 * build makes a new drawable.
 */
package best.cricket.game.util.drawable;

import best.cricket.game.util.image.ImageFactory;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ColorDrawableBuilder {
    private final float width, height;
    private Color color = Color.WHITE;

    public ColorDrawableBuilder(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public ColorDrawableBuilder color(Color color) {
        this.color = color;
        return this;
    }

    public TextureRegionDrawable build() {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        return ImageFactory.create(new Texture(pixmap), width, height);
    }
}
