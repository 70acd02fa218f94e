/*
 * The stands round the ground with their LED scoreboard. updateScore shows runs, balls out of 60
 * and the strike rate on the board. The stands sway with the crowd, more as its mood (the status
 * level) rises, until pause stills them. A space match has no stands, only the board; an obstacle
 * stands in front of them when the match has one.
 */
package best.cricket.game.objects;

import best.cricket.game.util.font.FontType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Stands {
    private final Image stands;
    private final Image shadow;
    private final Image obstacle;
    private final Table board;
    private final Label runsLabel;
    private final Label ballsLabel;
    private final Label rateLabel;
    private final float standsY;

    private int runs;
    private int status;
    private float time;
    private boolean paused;

    public Stands(TextureAtlas bgAtlas, TextureAtlas shadowAtlas, boolean hasObstacle, boolean spaceGame) {
        float w = Scene.width();
        float h = Scene.height();
        standsY = h * 0.64f;
        stands = spaceGame ? null : Scene.image(bgAtlas.findRegion("stands"), w / 2, standsY);
        shadow = Scene.image(shadowAtlas.findRegion("shadow_stands"), w / 2, h * 0.6f);
        obstacle = hasObstacle ? Scene.image(bgAtlas.findRegion("obstacle"), w * 0.8f, h * 0.6f) : null;

        Color led = Color.valueOf("ffd000ff");
        runsLabel = Scene.label("RUNS 0", FontType.LED, 20, led);
        ballsLabel = Scene.label("BALLS 0/60", FontType.LED, 16, led);
        rateLabel = Scene.label("S/R 0.0", FontType.LED, 16, led);
        board = new Table();
        board.setBackground(new TextureRegionDrawable(bgAtlas.findRegion("screen_led")));
        board.add(runsLabel).row();
        board.add(ballsLabel).row();
        board.add(rateLabel);
        board.setSize(w * 0.5f, h * 0.12f);
        board.setPosition(w * 0.25f, h * 0.86f);
    }

    public void addTo(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        if (stands != null) {
            stage.addActor(stands);
        }
        stage.addActor(shadow);
        if (obstacle != null) {
            stage.addActor(obstacle);
        }
        stage.addActor(board);
    }

    /** The runs of the last ball are added to the board's total. */
    public void updateScore(int outcome, int totalBalls, float runRate) {
        runs += outcome;
        runsLabel.setText("RUNS " + runs);
        ballsLabel.setText("BALLS " + totalBalls + "/60");
        rateLabel.setText("S/R " + runRate);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void pause() {
        paused = true;
    }

    public void update(float delta) {
        if (paused || stands == null) {
            return;
        }
        time += delta;
        float sway = (float) Math.sin(time * 4) * (1 + status) * Scene.scale();
        Scene.move(stands, Scene.width() / 2, standsY + sway);
    }
}
