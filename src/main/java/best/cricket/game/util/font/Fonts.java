/*
 * The game's fonts under the name the life shop uses; every font object is one of these (see
 * GameFont).
 */
package best.cricket.game.util.font;

public class Fonts extends LabelStyleFactory {
    Fonts(FontType type, float size) {
        super(type, size);
    }
}
