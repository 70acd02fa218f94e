/*
 * The avatar frame effects under the name the result dialog uses (see AvatarSource).
 */
package best.cricket.game.util.style;

import best.cricket.game.util.avatar.AvatarSource;

public class FrameStyles extends AvatarSource {
}
