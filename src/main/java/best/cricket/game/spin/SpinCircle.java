/*
 * A ring around the video-continue picture: the empty ring, and over it the filled ring turned
 * by the same angle as the ball that circles the ground, so the fill follows the ball.
 */
package best.cricket.game.spin;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SpinCircle extends Actor {
    private final TextureRegion empty, fill;
    private final com.badlogic.gdx.scenes.scene2d.Actor ball;

    public SpinCircle(TextureRegion empty, TextureRegion fill, com.badlogic.gdx.scenes.scene2d.Actor ball) {
        this.empty = empty;
        this.fill = fill;
        this.ball = ball;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        batch.draw(empty, getX(), getY(), getWidth(), getHeight());
        batch.draw(fill, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), 1, 1, ball.getRotation());
        super.draw(batch, parentAlpha);
    }
}
