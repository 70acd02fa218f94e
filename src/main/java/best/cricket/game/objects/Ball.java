/*
 * The ball and the innings' count of balls, runs and wickets. A delivery goes from state READY to
 * BOWLED (travelling down the pitch), then HIT (in the air after the bat met it) or straight to
 * DEAD when it passes the bat and hits the stumps. On reaching DEAD the ball is counted, and the
 * world is told the runs of that ball through GameWorld.onBallOutcome; a short pause later the
 * ball is READY again and the batsman takes guard.
 */
package best.cricket.game.objects;

import best.cricket.game.world.GameWorld;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Ball implements Spawnable {
    public static final int READY = 0;
    public static final int BOWLED = 1;
    public static final int HIT = 2;
    public static final int DEAD = 3;

    /** Metres from the bowler's hand to the bat. */
    static final float PITCH = 20f;
    /** The bat reaches the ball once it has come this part of its way. */
    public static final float REACH = 0.6f;
    private static final float FLIGHT = 0.8f;
    private static final float DEAD_TIME = 0.4f;

    private final GameWorld world;
    private final Image image;
    private final Image stumps;

    private int state = READY;
    private int ballCount;
    private int runs;
    private int wickets;
    /** Balls not counted towards the every-12-balls milestone; none in this game. */
    private int ballOffset;

    private float speed;
    private float progress;
    private float timer;
    private int shotRuns;
    private boolean caught;
    private float fromX, fromY, toX, toY;

    public Ball(TextureAtlas ballAtlas, TextureAtlas gameAtlas, GameWorld world) {
        this.world = world;
        image = Scene.image(ballAtlas.findRegion("ball"), Scene.width() / 2, releaseY());
        image.setVisible(false);
        stumps = Scene.image(gameAtlas.findRegion("stumps"), Scene.width() / 2, batY() - Scene.height() * 0.04f);
    }

    static float releaseY() {
        return Scene.height() * 0.5f;
    }

    static float batY() {
        return Scene.height() * 0.14f;
    }

    public void addTo(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        stage.addActor(stumps);
        stage.addActor(image);
    }

    /** Bowls the ball at this speed in metres a second. */
    public void bowl(float speed) {
        this.speed = speed;
        progress = 0;
        state = BOWLED;
        image.setVisible(true);
        world.playSound(GameWorld.ballSound, 1f);
    }

    /**
     * The bat meets the ball. The later in its way, the better the shot: before 0.7 of the way one
     * run, then 2, 4 and 6; met in the last 3% it is edged and caught.
     */
    public void hit() {
        caught = progress >= 0.97f;
        shotRuns = caught ? 0 : progress < 0.7f ? 1 : progress < 0.8f ? 2 : progress < 0.9f ? 4 : 6;
        state = HIT;
        timer = 0;
        fromX = getX();
        fromY = getY();
        // Boundaries go to the edge of the ground, the rest into the field; a catch goes to the
        // keeper behind the stumps. The side follows the timing.
        float side = (progress - 0.8f) * 5f;
        toX = Scene.width() * (0.5f + side * 0.45f);
        toY = caught ? batY() - Scene.height() * 0.1f : Scene.height() * (0.2f + shotRuns * 0.07f);
        world.playSound(GameWorld.hitSound, 1f);
        world.getEffects().burst(fromX, fromY);
    }

    public void update(float delta) {
        if (state == BOWLED) {
            progress += speed * delta / PITCH;
            if (progress >= 1f) {
                // Past the bat: the ball hits the stumps.
                progress = 1f;
                finish(0, true);
            }
            Scene.move(image, Scene.width() / 2, releaseY() + (batY() - releaseY()) * progress);
        } else if (state == HIT) {
            timer += delta;
            float k = Math.min(1f, timer / FLIGHT);
            Scene.move(image, fromX + (toX - fromX) * k, fromY + (toY - fromY) * k);
            if (timer >= FLIGHT) {
                world.playSound(caught ? GameWorld.caughtSound : GameWorld.groundSound, 1f);
                finish(shotRuns, caught);
            }
        } else if (state == DEAD) {
            timer += delta;
            if (timer >= DEAD_TIME) {
                state = READY;
                image.setVisible(false);
                world.resetBatsman();
            }
        }
    }

    private void finish(int scored, boolean wicket) {
        state = DEAD;
        timer = 0;
        ballCount++;
        runs += scored;
        if (wicket) {
            wickets++;
        }
        world.onBallOutcome(scored);
    }

    /** How far the ball has come from the bowler's hand to the bat, 0 to 1. */
    public float getProgress() {
        return progress;
    }

    public float getX() {
        return image.getX() + image.getWidth() / 2;
    }

    public float getY() {
        return image.getY();
    }

    public int getState() {
        return state;
    }

    public int getBallCount() {
        return ballCount;
    }

    public int getRuns() {
        return runs;
    }

    public int getWickets() {
        return wickets;
    }

    public void setWickets(int wickets) {
        this.wickets = wickets;
    }

    public int getBallOffset() {
        return ballOffset;
    }
}
