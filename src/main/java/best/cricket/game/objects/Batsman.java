/*
 * The batsman at the bottom of the pitch. prepare takes guard and calls for the next delivery; a
 * tap swings the bat for a short while, and if the ball is within reach during the swing the bat
 * meets it there, so the moment of the tap decides the shot (see Ball.hit). pause stops him until
 * the next delivery; reset puts him back in his stance after a ball.
 */
package best.cricket.game.objects;

import best.cricket.game.world.BallSpawner;
import best.cricket.game.world.GameWorld;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Batsman {
    private static final float SWING = 0.3f;

    private final Ball ball;
    private final BallSpawner spawner;
    private final Image image;
    private final TextureRegionDrawable stance;
    private final TextureRegionDrawable swingPose;

    private boolean swinging;
    private boolean paused;
    private float swingTime;

    public Batsman(TextureAtlas gameAtlas, Ball ball, BallSpawner spawner, GameWorld world) {
        this.ball = ball;
        this.spawner = spawner;
        stance = new TextureRegionDrawable(gameAtlas.findRegion("batsman"));
        swingPose = new TextureRegionDrawable(gameAtlas.findRegion("batsman_swing"));
        image = Scene.image(gameAtlas.findRegion("batsman"), Scene.width() * 0.46f, Ball.batY() - Scene.height() * 0.05f);
    }

    public void addTo(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        stage.addActor(image);
    }

    /** Takes guard and calls for the next ball. */
    public void prepare() {
        paused = false;
        reset();
        spawner.spawn();
    }

    /** Swings the bat; a swing already under way or a paused batsman ignores the tap. */
    public void swing() {
        if (paused || swinging) {
            return;
        }
        swinging = true;
        swingTime = 0;
        image.setDrawable(swingPose);
    }

    public void update(float delta) {
        if (!swinging) {
            return;
        }
        if (ball.getState() == Ball.BOWLED && ball.getProgress() >= Ball.REACH) {
            ball.hit();
        }
        swingTime += delta;
        if (swingTime >= SWING) {
            reset();
        }
    }

    public void reset() {
        swinging = false;
        image.setDrawable(stance);
    }

    public void pause() {
        paused = true;
        reset();
    }
}
