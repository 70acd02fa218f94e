/*
 * The game's shared state under the name ResultDialog uses (see core.Game).
 */
package best.cricket.game.data;

public class GameData extends best.cricket.game.core.Game {
}
