/*
 * Makes a drawable of a region or a whole texture at a given size (its minimum width and height,
 * which the cell it is put in takes). The names are the ones the screens use; each does the same.
 */
package best.cricket.game.util.image;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Every named method ends in create: each Texture overload wraps the texture in a TextureRegion
 * covering all of it and passes it to the region overload. That overload builds a
 * TextureRegionDrawable and sets its minimum width and height to the values given, which are used
 * as given with no check. Each call returns a new drawable, and the class holds no state, so calls
 * can come in any order. Drawables and DrawableUtils inherit these static methods unchanged.
 * ColorDrawableBuilder passes a one-pixel texture here, so that single colour stretches to the
 * requested size, for example 200 by 40.
 */
public class ImageFactory {
    public static TextureRegionDrawable create(TextureRegion region, float width, float height) {
        TextureRegionDrawable drawable = new TextureRegionDrawable(region);
        drawable.setMinWidth(width);
        drawable.setMinHeight(height);
        return drawable;
    }

    public static TextureRegionDrawable create(Texture texture, float width, float height) {
        return create(new TextureRegion(texture), width, height);
    }

    public static TextureRegionDrawable createDrawable(TextureRegion region, float width, float height) { return create(region, width, height); }
    public static TextureRegionDrawable createDrawable(Texture texture, float width, float height) { return create(texture, width, height); }
    public static TextureRegionDrawable fromRegion(TextureRegion region, float width, float height) { return create(region, width, height); }
    public static TextureRegionDrawable fromTexture(Texture texture, float width, float height) { return create(texture, width, height); }
    public static TextureRegionDrawable drawable(TextureRegion region, float width, float height) { return create(region, width, height); }
    public static TextureRegionDrawable drawable(Texture texture, float width, float height) { return create(texture, width, height); }
    public static TextureRegionDrawable fit(TextureRegion region, float width, float height) { return create(region, width, height); }
    public static TextureRegionDrawable fitTexture(Texture texture, float width, float height) { return create(texture, width, height); }
    public static TextureRegionDrawable sized(TextureRegion region, float width, float height) { return create(region, width, height); }
    public static TextureRegionDrawable sized(Texture texture, float width, float height) { return create(texture, width, height); }
}
