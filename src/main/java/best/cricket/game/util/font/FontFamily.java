/*
 * The font faces under the name the life shop uses (see FontType).
 */
package best.cricket.game.util.font;

public class FontFamily extends FontType {
    private FontFamily() {
        super(null, null);
    }
}
