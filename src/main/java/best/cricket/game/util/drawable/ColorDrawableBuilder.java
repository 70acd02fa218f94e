/*
 * Builds a drawable of one colour at a given size. color must be set before each build, and each
 * build makes a new drawable.
 */
package best.cricket.game.util.drawable;

import best.cricket.game.util.image.ImageFactory;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ColorDrawableBuilder {
    private final float width, height;
    private b_2 color = b_2.c;

    public ColorDrawableBuilder(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public ColorDrawableBuilder color(b_2 color) {
        this.color = color;
        return this;
    }

    public TextureRegionDrawable build() {
        k pixmap = new k(1, 1, k.c_2.RGBA8888);
        pixmap.a(color);
        pixmap.a();
        return ImageFactory.create(new Texture(pixmap), width, height);
    }
}
