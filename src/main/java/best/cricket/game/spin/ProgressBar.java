/*
 * A bar on the home hub: the empty bar region over a framed background, with the fill region
 * drawn over the share of the bar that progress (0 to 1) gives; it starts empty.
 */
package best.cricket.game.spin;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ProgressBar extends com.badlogic.gdx.scenes.scene2d.ui.Image {
    private final TextureRegion fill;
    private final Drawable background;
    private float progress;

    public ProgressBar(TextureRegion empty, TextureRegion fill, Drawable background) {
        super(empty);
        this.fill = fill;
        this.background = background;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        background.draw(batch, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
        if (progress > 0) batch.draw(fill, getX(), getY(), getWidth() * progress, getHeight());
    }
}
