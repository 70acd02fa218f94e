/*
 * The sized-drawable helper under the name some dialogs use (see image.ImageFactory).
 */
package best.cricket.game.util.drawable;

public class DrawableUtils extends best.cricket.game.util.image.ImageFactory {
}
