/*
 * The game's callback under the name the util package's callers use (see core.Callback).
 */
package best.cricket.game.util;

public abstract class Callback<T> extends best.cricket.game.common.Callback<T> {
}
