/*
 * Draws a single texture over this actor's area, wrapped in the given BatchEffect's begin and end.
 * The texture can be replaced later through setTexture.
 */
package best.cricket.game.spin;

import com.badlogic.gdx.Gdx;
import best.cricket.game.util.Assets;
import best.cricket.game.util.graphics.BatchEffect;

public class WheelFrame extends com.badlogic.gdx.scenes.scene2d.ui.Widget {
    private com.badlogic.gdx.graphics.Texture texture;
    private BatchEffect renderer;

    public WheelFrame(BatchEffect renderer) {
        texture = Assets.getInstance().frameTexture;
        this.renderer = renderer;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        // begin and end bracket only this texture draw, so the effect wraps just the frame.
        validate();

        renderer.begin(batch);

        batch.draw(texture, getX(), getY(), getWidth(), getHeight());

        renderer.end(batch);
    }

    public void setTexture(com.badlogic.gdx.graphics.Texture texture) {
        final com.badlogic.gdx.graphics.Texture t = texture;
        // The field changes only when this Runnable runs under Gdx.app.postRunnable, not during the
        // setTexture call. The final copy t is what the anonymous class captures.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                WheelFrame.this.texture = t;
            }
        });
    }
}
