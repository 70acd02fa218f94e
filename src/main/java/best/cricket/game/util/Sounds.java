/*
 * The click sound under the name the result dialog uses (see ClickSound).
 */
package best.cricket.game.util;

public class Sounds extends ClickSound {
}
