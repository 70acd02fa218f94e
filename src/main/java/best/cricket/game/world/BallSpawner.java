/*
 * The bowler. Deliveries come at spawnRate a second: the next one is due 1/spawnRate seconds after
 * the last was bowled, once the ball is dead. spawn bowls the ball at a speed between the
 * Difficulty speeds and keeps it in the list of things in play until it is dead. spawnRate is
 * static: each new hundred raises it (GameWorld.onBallOutcome) and Difficulty.reset restores it.
 */
package best.cricket.game.world;

import best.cricket.game.objects.Ball;
import best.cricket.game.objects.Scene;
import best.cricket.game.objects.Spawnable;
import best.cricket.game.settings.Difficulty;
import best.cricket.game.util.Randomizer;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

public class BallSpawner {
    public static final float SPAWN_RATE = 0.4f;
    public static float spawnRate = SPAWN_RATE;

    private final Ball ball;
    private final List<Spawnable> inPlay;
    private final Image bowler;
    private float sinceBowled;

    public BallSpawner(TextureAtlas gameAtlas, Ball ball, List<Spawnable> inPlay, GameWorld world) {
        this.ball = ball;
        this.inPlay = inPlay;
        bowler = Scene.image(gameAtlas.findRegion("bowler"), Scene.width() * 0.54f, Scene.height() * 0.47f);
    }

    public void addTo(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        stage.addActor(bowler);
    }

    public boolean isDue() {
        return ball.getState() == Ball.READY && sinceBowled >= 1f / spawnRate;
    }

    public void spawn() {
        sinceBowled = 0;
        ball.bowl(Randomizer.getInstance().range(Difficulty.minSpeed, Difficulty.maxSpeed));
        inPlay.add(ball);
    }

    public void update(float delta) {
        sinceBowled += delta;
        if (ball.getState() == Ball.READY) {
            inPlay.clear();
        }
    }
}
