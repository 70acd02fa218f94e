/*
 * The pitch strip in the middle of the ground, from the bowler's end down to the batsman.
 */
package best.cricket.game.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Pitch {
    private final Image image;

    public Pitch(TextureRegion pitch) {
        image = Scene.image(pitch, Scene.width() / 2, Scene.height() * 0.08f);
        image.setHeight(Scene.height() * 0.46f);
    }

    public void addTo(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        stage.addActor(image);
    }

    public void update(float delta) {
    }
}
