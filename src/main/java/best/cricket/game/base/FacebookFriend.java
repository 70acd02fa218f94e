/*
 * A friend in the user's profile, as the server sends it (Player.getFacebookFriends).
 */
package best.cricket.game.base;

import org.json.JSONObject;

public class FacebookFriend {
    private final JSONObject json;

    public FacebookFriend(JSONObject json) {
        this.json = json;
    }

    public String getName() { return json.optString("name"); }

    public String getImageUrl() { return json.isNull("imageUrl") ? null : json.optString("imageUrl"); }
}
