/*
 * The count formatter under the name the result dialog uses (see util.Formatter).
 */
package best.cricket.game.format;

public class NumberFormatter extends best.cricket.game.util.Formatter {
}
