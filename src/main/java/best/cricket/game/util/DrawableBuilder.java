/*
 * The plain-background builder under the name one dialog uses (see ColoredBackground).
 */
package best.cricket.game.util;

public class DrawableBuilder extends ColoredBackground {
    public DrawableBuilder(float width, float height) {
        super(width, height);
    }
}
