/*
 * The libGDX Game: it owns the current screen.
 */
package best.cricket.game;

import com.badlogic.gdx.Game;

public class MainGame extends Game {
    @Override
    public void create() {
    }
}
