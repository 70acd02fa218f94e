/*
 * The plain-background builder under the name one dialog uses (see ColoredBackground).
 */
package best.cricket.game.util;

public class RoundedRectBuilder extends ColoredBackground {
    public RoundedRectBuilder(float width, float height) {
        super(width, height);
    }
}
