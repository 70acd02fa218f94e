/*
 * A ring around the video-continue picture: the empty ring, and over it the filled ring turned
 * by the same angle as the ball that circles the ground, so the fill follows the ball.
 */
package best.cricket.game.spin;

import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SpinCircle extends Actor {
    private final o empty, fill;
    private final com.badlogic.gdx.f.a.b_2 ball;

    public SpinCircle(o empty, o fill, com.badlogic.gdx.f.a.b_2 ball) {
        this.empty = empty;
        this.fill = fill;
        this.ball = ball;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
        batch.a(empty, E(), F(), G(), H());
        batch.a(fill, E(), F(), G() / 2, H() / 2, G(), H(), 1, 1, ball.R());
        super.a(batch, parentAlpha);
    }
}
