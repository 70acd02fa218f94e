/*
 * The signed-in user as the server sends it (see ApiClient): lives, balances, ranks, end times,
 * profile and the per-user flags. The screens read it as Game.user, Game.player, Game.GameFlags,
 * Game.gameFlags, Game.flags, Game.session, GameState.player and GameData.profile, which all hold
 * the same object. Each getter reads the key of the same meaning in the server's user object; a
 * missing number reads as 0 and a missing text as null.
 */
package best.cricket.game.core;

import best.cricket.game.base.FacebookFriend;
import best.cricket.game.spin.Product;

import com.badlogic.gdx.utils.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Player {
    private final JSONObject json;

    public Player(JSONObject json) {
        this.json = json;
    }

    private String text(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // Profile
    public long getId() { return json.optLong("id"); }
    public String getName() { return text("name"); }
    public String getUserName() { return getName(); }
    public String getPhoto() { return text("photoUrl"); }
    public String getAvatarUrl() { return getPhoto(); }
    public String getEmail() { return text("email"); }
    /** Null until the number is verified. */
    public String getMobileNumber() { return text("mobileNumber"); }
    public boolean isMobileVerified() { return getMobileNumber() != null; }
    public int getBestScore() { return json.optInt("bestScore"); }
    /** The server's clock offset that dates from it are shifted by (ServerClock). */
    public long getOffsetSeconds() { return json.optLong("clockOffsetSeconds"); }

    public Array<FacebookFriend> getFacebookFriends() {
        JSONArray friends = json.optJSONArray("friends");
        if (friends == null) return null;
        Array<FacebookFriend> list = new Array<>();
        for (int i = 0; i < friends.length(); i++) list.add(new FacebookFriend(friends.optJSONObject(i)));
        return list;
    }

    // Currency: "RUPEE" (Paytm and regional payments), "DOLLAR" (PayPal) or none
    public String getCurrency() { return json.optString("currency"); }
    public boolean usesRupees() { return "RUPEE".equals(getCurrency()); }
    public boolean isRupeeMode() { return usesRupees(); }
    public boolean isPaytm() { return usesRupees(); }
    public boolean isPaytmUser() { return usesRupees(); }
    public boolean usesDollar() { return "DOLLAR".equals(getCurrency()); }
    public boolean usesPaypal() { return usesDollar(); }
    public boolean isPaypal() { return usesDollar(); }
    public boolean isDollar() { return usesDollar(); }
    public boolean isDollarMode() { return usesDollar(); }
    public boolean isDollarRegion() { return usesDollar(); }

    // Lives
    public int getLives() { return json.optInt("lives"); }
    public int getLife() { return getLives(); }
    public int getHearts() { return getLives(); }
    public void setHearts(int hearts) { put("lives", hearts); }

    // Money: the redeemable balances, the wallets, coins and diamonds
    public float getRupeeBalance() { return (float) json.optDouble("rupeeBalance", 0); }
    public float getPaytmBalance() { return getRupeeBalance(); }
    /** In cents. */
    public float getPaypalBalance() { return (float) json.optDouble("paypalBalance", 0); }
    public int getRupeeWallet() { return json.optInt("rupeeWallet"); }
    public int getDollarWallet() { return json.optInt("dollarWallet"); }
    public String getPaytmInfo() { return text("paytmInfo"); }
    public String getPaypalInfo() { return text("paypalInfo"); }
    public boolean canRedeem() { return json.optBoolean("canRedeem"); }
    public boolean isEarnEnabled() { return json.optBoolean("earnEnabled"); }
    public boolean isPaymentEnabled() { return json.optBoolean("paymentEnabled"); }
    public boolean isLifeUser() { return json.optBoolean("lifeUser"); }

    public boolean hasCoins() { return json.has("coins"); }
    public int getCoins() { return json.optInt("coins"); }
    public boolean hasBalance() { return hasCoins(); }
    public int getBalance() { return getCoins(); }
    public boolean isBalanceShown() { return hasCoins(); }
    public boolean hasWalletCoins() { return hasCoins(); }
    public int getWalletCoins() { return getCoins(); }
    public boolean hasPrimaryBalance() { return hasCoins(); }
    public int getPrimaryBalance() { return getCoins(); }

    public boolean hasDiamonds() { return json.has("diamonds"); }
    public int getDiamonds() { return json.optInt("diamonds"); }
    public boolean hasBonusBalance() { return hasDiamonds(); }
    public int getBonusBalance() { return getDiamonds(); }
    public boolean isSecondBalanceShown() { return hasDiamonds(); }
    public int getSecondBalance() { return getDiamonds(); }
    public boolean hasSecondaryBalance() { return hasDiamonds(); }
    public int getSecondaryBalance() { return getDiamonds(); }
    public boolean hasTotalCoins() { return hasDiamonds(); }
    public int getTotalCoins() { return getCoins() + getDiamonds(); }

    // Contests, ranks and the end times of the hourly contest and the day (epoch ms)
    public int getTotalWinnings() { return json.optInt("totalWinnings"); }
    public int getContestEntries() { return json.optInt("contestEntries"); }
    public long getContestEndTime() { return json.optLong("contestEndTime"); }
    public long getContestOffset() { return json.optLong("contestOffset"); }
    public long getDailyEndTime() { return json.optLong("dailyEndTime"); }
    public long getDailyOffset() { return json.optLong("dailyOffset"); }
    public int getDailyRank() { return json.optInt("dailyRank"); }
    public int getWeeklyRank() { return json.optInt("weeklyRank"); }
    public int getHourlyRank() { return json.optInt("hourlyRank"); }
    public int getWheelTargetRuns() { return json.optInt("wheelTargetRuns"); }

    // Prompts and offers
    public boolean isDailyBonusPending() { return json.optBoolean("dailyBonusPending"); }
    public void setDailyBonusPending(boolean pending) { put("dailyBonusPending", pending); }
    public boolean hasInfoMessage() { return text("infoMessage") != null; }
    public boolean canShareOnFacebook() { return json.optBoolean("facebookShare"); }
    public boolean canBuyRemoveAds() { return json.has("removeAdsProduct"); }
    public Product getRemoveAdsProduct() { return new Product(json.optJSONObject("removeAdsProduct")); }
    public boolean hasRemovedAds() { return json.optBoolean("adsRemoved"); }

    // Match helpers: continues without a video, the video ad (null when there is none), bonuses
    public int getContinues() { return json.optInt("continues"); }
    public Object getVideoAd() { return json.isNull("videoAd") ? null : json.opt("videoAd"); }
    public boolean hasBonusA() { return json.has("bonusA"); }
    public int getBonusA() { return json.optInt("bonusA"); }
    public void setBonusA(int bonus) { put("bonusA", bonus); }
    public boolean hasBonusB() { return json.has("bonusB"); }
    public int getBonusB() { return json.optInt("bonusB"); }
    public void setBonusB(int bonus) { put("bonusB", bonus); }
}
