/*
 * The flash where the bat meets the ball, shown for a moment by burst.
 */
package best.cricket.game.objects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Effects {
    private static final float FLASH = 0.25f;

    private final Image flash;
    /**
     * Seconds the flash has left to show; zero or below means it is hidden.
     */
    private float time;

    public Effects(TextureAtlas gameAtlas) {
        flash = Scene.image(gameAtlas.findRegion("effect"), 0, 0);
        flash.setVisible(false);
    }

    public void addTo(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        stage.addActor(flash);
    }

    public void burst(float x, float y) {
        // Lowers y by half the flash's height before moving it there.
        Scene.move(flash, x, y - flash.getHeight() / 2);
        flash.setVisible(true);
        // A new burst while one is showing restarts the full quarter second.
        time = FLASH;
    }

    public void update(float delta) {
        // Subtracts only while time is positive, so the flash is hidden once, on the frame it runs
        // out.
        if (time > 0 && (time -= delta) <= 0) {
            flash.setVisible(false);
        }
    }
}
