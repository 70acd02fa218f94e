/*
 * The sky behind the ground: the sky texture over the whole screen and the distant nature strip
 * along the horizon. Neither moves.
 */
package best.cricket.game.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Sky {
    private final com.badlogic.gdx.scenes.scene2d.ui.Image sky;
    private final Image nature;

    public Sky(Texture skyTexture, TextureRegion nature) {
        sky = new com.badlogic.gdx.scenes.scene2d.ui.Image(skyTexture);
        sky.setSize(Scene.width(), Scene.height());
        this.nature = Scene.image(nature, Scene.width() / 2, Scene.height() * 0.62f);
    }

    public void addTo(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        stage.addActor(sky);
        stage.addActor(nature);
    }

    public void update(float delta) {
    }
}
