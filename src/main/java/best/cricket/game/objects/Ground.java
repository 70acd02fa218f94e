/*
 * The playing ground with its bonus score: boundaries, fifties and hundreds add to it
 * (GameWorld.onBallOutcome), and milestones release balloons that bring more points. Released
 * balloons rise from the ground and are gone after a few seconds.
 */
package best.cricket.game.objects;

import best.cricket.game.util.font.FontType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;

public class Ground {
    private static final float BALLOON_TIME = 4f;

    private final Image image;
    private final Label bonus;
    /**
     * A pool of balloons reused by each release; it only ever grows.
     */
    private final List<Image> balloons = new ArrayList<Image>();
    /**
     * Set by addTo; balloons created before addTo are not put on any stage.
     */
    private com.badlogic.gdx.scenes.scene2d.Stage stage;
    private int score;
    /**
     * Seconds left for released balloons to rise; at zero or below update does nothing.
     */
    private float balloonTime;

    public Ground(TextureRegion ground) {
        image = Scene.image(ground, Scene.width() / 2, 0);
        image.setSize(Scene.width(), Scene.height() * 0.6f);
        bonus = Scene.label("BONUS 0", FontType.BOLD, 16, Color.WHITE);
        bonus.setPosition(Scene.width() * 0.04f, Scene.height() * 0.56f);
    }

    public void addTo(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        this.stage = stage;
        stage.addActor(image);
        stage.addActor(bonus);
    }

    public void addScore(int points) {
        score += points;
        bonus.setText("BONUS " + score);
    }

    public int getScore() {
        return score;
    }

    /** count balloons rise from the ground and their points go to the bonus score. */
    public void releaseBalloons(int points, int count, TextureAtlas balloonAtlas) {
        // The points go into the bonus at once, not as the balloons rise.
        addScore(points);
        // Hides the previous release's balloons so only this release's count shows.
        for (Image balloon : balloons) {
            balloon.setVisible(false);
        }
        for (int i = 0; i < count; i++) {
            // The pool is at most one short here, since i grows by one, so it grows in step;
            // frames cycle balloon_1 to balloon_3.
            if (i == balloons.size()) {
                Image balloon = new Image(balloonAtlas.findRegion("balloon_" + (i % 3 + 1)));
                balloon.setSize(40 * Scene.scale(), 60 * Scene.scale());
                balloons.add(balloon);
                if (stage != null) {
                    stage.addActor(balloon);
                }
            }
            // Spreads them evenly: with count 4 they sit at 0.125, 0.375, 0.625 and 0.875 of the
            // width.
            balloons.get(i).setPosition(Scene.width() * (i + 0.5f) / count, 0);
            balloons.get(i).setVisible(true);
        }
        balloonTime = BALLOON_TIME;
    }

    public void update(float delta) {
        if (balloonTime <= 0) {
            return;
        }
        balloonTime -= delta;
        for (Image balloon : balloons) {
            // Rises Scene.height() * delta / 4 per frame, about one screen height over the four
            // seconds; every pooled balloon moves, shown or not.
            balloon.setPosition(balloon.getX(), balloon.getY() + Scene.height() * delta / BALLOON_TIME);
            // On the frame the time runs out, every balloon is hidden.
            if (balloonTime <= 0) {
                balloon.setVisible(false);
            }
        }
    }
}
