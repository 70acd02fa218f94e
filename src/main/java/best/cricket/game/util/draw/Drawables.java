/*
 * The sized-drawable helper under the name the life shop uses (see image.ImageFactory).
 */
package best.cricket.game.util.draw;

public class Drawables extends best.cricket.game.util.image.ImageFactory {
}
