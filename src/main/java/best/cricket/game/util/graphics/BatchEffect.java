/*
 * An effect that brackets one draw on the batch: the batch is flushed at begin and at end, so the
 * bracketed draw goes out as its own batch and the effect touches nothing drawn before or after.
 */
package best.cricket.game.util.graphics;

public class BatchEffect {
    public void begin(com.badlogic.gdx.graphics.g2d.Batch batch) {
        batch.flush();
    }

    public void end(com.badlogic.gdx.graphics.g2d.Batch batch) {
        batch.flush();
    }
}
