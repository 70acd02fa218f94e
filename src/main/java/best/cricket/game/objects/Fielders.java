/*
 * Five fielders at their places around the ground. Each delivery names one of them as its target
 * (GameWorld.launchBall); he runs towards the ball while it is in the air and walks back once it
 * is dead.
 */
package best.cricket.game.objects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Fielders {
    /** Places as parts of the screen width and height. */
    private static final float[][] PLACES = {{0.12f, 0.3f}, {0.28f, 0.5f}, {0.72f, 0.5f}, {0.88f, 0.3f}, {0.7f, 0.06f}};

    private final Ball ball;
    private final Image[] men = new Image[PLACES.length];
    private int target;
    private float run;

    public Fielders(TextureAtlas gameAtlas, Ball ball) {
        this.ball = ball;
        for (int i = 0; i < men.length; i++) {
            men[i] = Scene.image(gameAtlas.findRegion("fielder"), placeX(i), placeY(i));
        }
    }

    private static float placeX(int i) {
        return Scene.width() * PLACES[i][0];
    }

    private static float placeY(int i) {
        return Scene.height() * PLACES[i][1];
    }

    public void addTo(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        for (Image man : men) {
            stage.addActor(man);
        }
    }

    public void setTarget(int target) {
        // The last target goes back to his place at once.
        Scene.move(men[this.target], placeX(this.target), placeY(this.target));
        run = 0;
        this.target = Math.max(0, Math.min(men.length - 1, target));
    }

    public void update(float delta) {
        // run goes from 0 (at his place) to 1 (half way to the ball) and back.
        run = ball.getState() == Ball.HIT ? Math.min(1f, run + delta) : Math.max(0f, run - delta);
        float half = run * 0.5f;
        Scene.move(men[target], placeX(target) + (ball.getX() - placeX(target)) * half,
                placeY(target) + (ball.getY() - placeY(target)) * half);
    }
}
