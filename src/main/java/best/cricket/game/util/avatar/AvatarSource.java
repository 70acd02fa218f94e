/*
 * The frame effects that avatar frames are drawn with: one for the player's own avatar (also the
 * default) and one for a friend's.
 */
package best.cricket.game.util.avatar;

import best.cricket.game.util.graphics.BatchEffect;

public class AvatarSource {
    private static final BatchEffect AVATAR = new BatchEffect(), FRIEND = new BatchEffect();

    public static BatchEffect getDefaultAvatar() {
        return AVATAR;
    }

    public static BatchEffect getDefault() {
        return AVATAR;
    }

    public static BatchEffect defaultStyle() {
        return AVATAR;
    }

    public static BatchEffect getDefaultFriendAvatar() {
        return FRIEND;
    }
}
