/*
 * The game's shared state under the name the account screens use (see core.Game).
 */
package best.cricket.game.data;

public class GameState extends best.cricket.game.core.Game {
}
