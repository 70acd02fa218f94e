/*
 * Makes a drawable of a region or a whole texture at a given size (its minimum width and height,
 * which the cell it is put in takes). The names are the ones the screens use; each does the same.
 */
package best.cricket.game.util.image;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ImageFactory {
    public static TextureRegionDrawable create(o region, float width, float height) {
        TextureRegionDrawable drawable = new TextureRegionDrawable(region);
        drawable.e(width);
        drawable.f(height);
        return drawable;
    }

    public static TextureRegionDrawable create(m texture, float width, float height) {
        return create(new TextureRegion(texture), width, height);
    }

    public static TextureRegionDrawable createDrawable(o region, float width, float height) { return create(region, width, height); }
    public static TextureRegionDrawable createDrawable(m texture, float width, float height) { return create(texture, width, height); }
    public static TextureRegionDrawable fromRegion(o region, float width, float height) { return create(region, width, height); }
    public static TextureRegionDrawable fromTexture(m texture, float width, float height) { return create(texture, width, height); }
    public static TextureRegionDrawable drawable(o region, float width, float height) { return create(region, width, height); }
    public static TextureRegionDrawable drawable(m texture, float width, float height) { return create(texture, width, height); }
    public static TextureRegionDrawable fit(o region, float width, float height) { return create(region, width, height); }
    public static TextureRegionDrawable fitTexture(m texture, float width, float height) { return create(texture, width, height); }
    public static TextureRegionDrawable sized(o region, float width, float height) { return create(region, width, height); }
    public static TextureRegionDrawable sized(m texture, float width, float height) { return create(texture, width, height); }
}
