/*
 * The crowd in the stands. cheer makes it jump for a couple of seconds (frames crowd_1 and
 * crowd_2 in turn); stopCheer ends that at once.
 */
package best.cricket.game.objects;

import best.cricket.game.world.GameWorld;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Crowd {
    /**
     * Seconds the crowd keeps jumping after each call to cheer.
     */
    private static final float CHEER = 2f;

    private final Image image;
    private final TextureRegionDrawable calm;
    private final TextureRegionDrawable jumping;
    /**
     * Seconds of cheering left; zero or below means the crowd is calm.
     */
    private float cheer;
    /**
     * Tracks which frame is showing, so show only swaps the drawable when the frame changes.
     */
    private boolean up;

    public Crowd(TextureAtlas crowdAtlas, GameWorld world) {
        calm = new TextureRegionDrawable(crowdAtlas.findRegion("crowd_1"));
        jumping = new TextureRegionDrawable(crowdAtlas.findRegion("crowd_2"));
        image = Scene.image(crowdAtlas.findRegion("crowd_1"), Scene.width() / 2, Scene.height() * 0.7f);
    }

    public void addTo(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        stage.addActor(image);
    }

    /**
     * Calling this during a cheer restarts the full two seconds.
     */
    public void cheer() {
        cheer = CHEER;
    }

    public void stopCheer() {
        cheer = 0;
        show(false);
    }

    public void update(float delta) {
        if (cheer > 0) {
            cheer -= delta;
            // cheer * 6 changes parity every sixth of a second, so the frames alternate: at 1.9 it
            // gives 11 (calm), at 1.8 it gives 10 (jumping); once cheer reaches zero the crowd is
            // left calm.
            show(cheer > 0 && ((int) (cheer * 6)) % 2 == 0);
        }
    }

    private void show(boolean jump) {
        if (jump != up) {
            up = jump;
            image.setDrawable(jump ? jumping : calm);
        }
    }
}
