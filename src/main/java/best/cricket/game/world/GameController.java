/*
 * Runs the innings for the match world: it calls for each delivery when the spawner says one is
 * due, shows the milestone and end-of-innings messages over the ground, and hands the end of the
 * innings and a life bought during the match to the GameScreen. status is the crowd mood the
 * stands start from.
 */
package best.cricket.game.world;

import best.cricket.game.home.GameScreen;
import best.cricket.game.objects.Ball;
import best.cricket.game.objects.Scene;
import best.cricket.game.util.font.FontType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class GameController {
    private static final float MESSAGE_TIME = 2f;

    public int status;
    /** The screen playing this match; set by the GameScreen once it has built the world. */
    public GameScreen screen;

    private final GameWorld world;
    private final BallSpawner spawner;
    private final Label message;
    private float messageTime;

    public GameController(GameWorld world, BallSpawner spawner) {
        this.world = world;
        this.spawner = spawner;
        message = Scene.label("", FontType.BOLD, 28, Color.WHITE);
        message.setPosition(Scene.width() * 0.2f, Scene.height() * 0.4f);
        message.setVisible(false);
    }

    /** The bowler and the message go on the stage. */
    public void addTo(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        spawner.addTo(stage);
        stage.addActor(message);
    }

    public void update(float delta) {
        if (spawner.isDue()) {
            world.launchBall();
        }
    }

    /** Counts down the message on screen; alpha is the share of the frame to show, always 1. */
    public void render(float delta, float alpha) {
        if (messageTime > 0 && (messageTime -= delta * alpha) <= 0) {
            message.setVisible(false);
        }
    }

    private void show(String text, float time) {
        message.setText(text);
        message.setVisible(true);
        messageTime = time;
    }

    /**
     * Level 0 is an ordinary ball, 1 every two overs, 2 a hundred at a high strike rate. Both
     * milestones release balloons worth 10 points a level. Play goes on after every level, which
     * is also how a continue resumes the match.
     */
    public void showMilestone(int level) {
        Ball ball = world.getBall();
        if (level == 1) {
            show((ball.getBallCount() / 6) + " OVERS: " + ball.getRuns() + " RUNS", MESSAGE_TIME);
        } else if (level == 2) {
            show("SUPER STRIKER!", MESSAGE_TIME);
        }
        if (level > 0) {
            world.awardPoints(GameWorld.encryptScore("" + level * 10));
        }
        if (screen != null) {
            screen.resumeGame();
        }
    }

    public void showResult(int balls, int runs) {
        show(runs + " RUNS OFF " + balls + " BALLS", Float.MAX_VALUE);
    }

    public void showGameOver() {
        if (screen != null) {
            screen.showGameOver(true);
        }
    }

    /** The end of a life purchase made from the continue offer. */
    public void setPurchaseResult(boolean bought) {
        if (screen != null) {
            screen.onLifePurchase(bought);
        }
    }

    public void dispose() {
        message.setVisible(false);
        messageTime = 0;
    }
}
