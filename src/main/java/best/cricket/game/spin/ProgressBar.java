/*
 * A bar on the home hub: the empty bar region over a framed background, with the fill region
 * drawn over the share of the bar that progress (0 to 1) gives; it starts empty.
 */
package best.cricket.game.spin;

import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ProgressBar extends com.badlogic.gdx.f.a.b.e_2 {
    private final o fill;
    private final Drawable background;
    private float progress;

    public ProgressBar(o empty, o fill, Drawable background) {
        super(empty);
        this.fill = fill;
        this.background = background;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
        background.draw(batch, E(), F(), G(), H());
        super.a(batch, parentAlpha);
        if (progress > 0) batch.a(fill, E(), F(), G() * progress, H());
    }
}
