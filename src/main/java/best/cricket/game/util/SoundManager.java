/*
 * The click sound under the name some dialogs use (see ClickSound).
 */
package best.cricket.game.util;

public class SoundManager extends ClickSound {
}
