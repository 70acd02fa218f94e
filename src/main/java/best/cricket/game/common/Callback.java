/*
 * The game's callback under the name the common package's callers use (see core.Callback).
 */
package best.cricket.game.common;

public abstract class Callback<T> extends best.cricket.game.core.Callback<T> {
}
