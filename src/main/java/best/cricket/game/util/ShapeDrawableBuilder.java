/*
 * The plain-background builder under the name one dialog uses (see ColoredBackground).
 */
package best.cricket.game.util;

public class ShapeDrawableBuilder extends ColoredBackground {
    public ShapeDrawableBuilder(float width, float height) {
        super(width, height);
    }
}
