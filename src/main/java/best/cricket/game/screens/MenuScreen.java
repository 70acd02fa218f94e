/*
 * A screen that shows the player's values and can redraw them (the home hub does).
 */
package best.cricket.game.screens;

public interface MenuScreen {
    void refresh();
}
