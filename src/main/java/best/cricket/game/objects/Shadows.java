/*
 * The players' shadows at the two ends of the pitch. They lengthen slowly as the sun goes down
 * during the match, until pause stops them.
 */
package best.cricket.game.objects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Shadows {
    private final Image batsman;
    private final Image bowler;
    private final float width;
    private float time;
    private boolean paused;

    public Shadows(TextureAtlas gameAtlas) {
        batsman = Scene.image(gameAtlas.findRegion("shadow"), Scene.width() * 0.46f, Ball.batY() - Scene.height() * 0.06f);
        bowler = Scene.image(gameAtlas.findRegion("shadow"), Scene.width() / 2, Ball.releaseY() - Scene.height() * 0.02f);
        width = batsman.getWidth();
    }

    public void addTo(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        stage.addActor(batsman);
        stage.addActor(bowler);
    }

    public void pause() {
        paused = true;
    }

    public void update(float delta) {
        if (paused) {
            return;
        }
        time += delta;
        float w = width * (1 + Math.min(time / 600f, 1f));
        batsman.setWidth(w);
        bowler.setWidth(w);
    }
}
