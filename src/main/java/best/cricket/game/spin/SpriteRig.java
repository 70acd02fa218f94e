/*
 * A picture made of copies of regions placed around a base region: each part sits at an offset
 * from the middle (in fractions of the rig's width and height), at a scale of the rig's width and
 * turned by an angle. build puts the parts in, the main part on top; their places follow the
 * rig's size whenever it is drawn.
 */
package best.cricket.game.spin;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;

public class SpriteRig extends Actor {
    public class Part {
        final TextureRegion region;
        final Image image;
        float dx, dy, scale = 1, degrees;

        Part(TextureRegion region) {
            this.region = region;
            image = new Image(region);
        }

        public Part offset(float dx, float dy) {
            this.dx = dx;
            this.dy = dy;
            return this;
        }

        public Part scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Part rotate(float degrees) {
            this.degrees = degrees;
            return this;
        }
    }

    private final TextureRegion base;
    private final List<Part> parts = new ArrayList<>();
    private Part main;

    public SpriteRig(TextureRegion base) {
        this.base = base;
    }

    public Part addMain(TextureRegion region) {
        return main = new Part(region);
    }

    public Part addPart(TextureRegion region) {
        Part part = new Part(region);
        parts.add(part);
        return part;
    }

    public void build() {
        clearChildren();
        if (main != null) parts.add(main);
        for (Part part : parts) addChild(part.image);
        layoutParts();
    }

    private void layoutParts() {
        for (Part part : parts) {
            float w = getWidth() * part.scale * part.region.getRegionWidth() / base.getRegionWidth(), h = w * part.region.getRegionHeight() / part.region.getRegionWidth();
            part.image.setSize(w, h);
            part.image.setOrigin(w / 2, h / 2);
            part.image.setPosition(getWidth() * (0.5f + part.dx) - w / 2, getHeight() * (0.5f + part.dy) - h / 2);
            part.image.setRotation(part.degrees);
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        layoutParts();
        super.draw(batch, parentAlpha);
    }
}
