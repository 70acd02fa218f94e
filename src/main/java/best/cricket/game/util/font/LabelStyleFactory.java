/*
 * The game's fonts under the name most screens use (see GameFont).
 */
package best.cricket.game.util.font;

public class LabelStyleFactory extends GameFont {
    protected LabelStyleFactory(FontType type, float size) {
        super(type, size);
    }
}
