/*
 * The values the game keeps on the phone between runs, in Android SharedPreferences: the launch
 * count, the daily prompt flags and the date they were last reset, the sound and vibration
 * settings, the pending match, the tutorial flag, and the values the server sends that the
 * screens read later (balances, redeem tiers, invite rewards, photo URLs, live stream, the key).
 * Server values are stored with set(name, value) under the name of their getter without "get".
 */
package best.cricket.game.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class Pricing {
    private static Pricing instance;
    private final Application app;
    private final SharedPreferences prefs;

    private Pricing(Application app) {
        this.app = app;
        prefs = ((Context) app).getSharedPreferences("pricing", Context.MODE_PRIVATE);
    }

    /** The preferences of the running application (a new activity gets a fresh handle). */
    public static Pricing getInstance() {
        if (instance == null || instance.app != Gdx.app) instance = new Pricing(Gdx.app);
        return instance;
    }

    public static Pricing get() {
        return getInstance();
    }

    public String get(String name, String def) {
        return prefs.getString(name, def);
    }

    public void set(String name, String value) {
        prefs.edit().putString(name, value).apply();
    }

    private boolean flag(String name, boolean def) {
        return prefs.getBoolean(name, def);
    }

    private void setFlag(String name, boolean value) {
        prefs.edit().putBoolean(name, value).apply();
    }

    /** Counts one more launch; MainGame calls it once per start. */
    public void countLaunch() {
        prefs.edit().putInt("launchCount", getLaunchCount() + 1).apply();
    }

    public int getLaunchCount() { return prefs.getInt("launchCount", 0); }
    public int getLastCard() { return prefs.getInt("lastCard", 0); }
    public void setLastCard(int card) { prefs.edit().putInt("lastCard", card).apply(); }

    public String getKey() { return get("Key", "cricket"); }
    public String getDollarBalance() { return get("DollarBalance", "0"); }
    public String getRupeeBalance() { return get("RupeeBalance", "0"); }
    public String getAvatarUrl() { return get("AvatarUrl", ""); }
    public String getPhotoUrl() { return get("PhotoUrl", ""); }
    public String getDollarRewardCents() { return get("DollarRewardCents", "0"); }
    public String getRupeeReward() { return get("RupeeReward", "0"); }
    public String getRewardDescription() { return get("RewardDescription", ""); }
    public String getPaytmTier1() { return get("PaytmTier1", "0,0"); }
    public String getPaytmTier2() { return get("PaytmTier2", "0,0"); }
    public String getPaytmTier3() { return get("PaytmTier3", "0,0"); }
    public String getPaypalTier1() { return get("PaypalTier1", "0,0"); }
    public String getPaypalTier2() { return get("PaypalTier2", "0,0"); }
    public String getPaypalTier3() { return get("PaypalTier3", "0,0"); }
    public String getLiveStreamId() { return get("LiveStreamId", ""); }
    public String getLiveStreamTitle() { return get("LiveStreamTitle", ""); }
    public String getPendingMatch() { return get("PendingMatch", "false"); }
    public void setPendingMatch(String value) { set("PendingMatch", value); }
    public String getLastResetDate() { return get("LastResetDate", ""); }
    public void setLastResetDate(String date) { set("LastResetDate", date); }

    public boolean isContestOnboarded() { return flag("contestOnboarded", false); }
    /** The rate prompt (LevelUpDialog) is done with once the user rated. */
    public boolean isLevelUpShown() { return flag("rated", false); }
    public boolean isDailySpinShown() { return flag("dailySpinShown", false); }
    public void setDailySpinShown(boolean shown) { setFlag("dailySpinShown", shown); }
    public boolean isVerifyPromptShown() { return flag("verifyPromptShown", false); }
    public void setVerifyPromptShown(boolean shown) { setFlag("verifyPromptShown", shown); }
    public boolean isRedeemPromptShown() { return flag("redeemPromptShown", false); }
    public void setRedeemPromptShown(boolean shown) { setFlag("redeemPromptShown", shown); }
    public void setRated(boolean rated) { setFlag("rated", rated); }
    public boolean isTutorialPending() { return flag("tutorialPending", true); }
    public void setTutorialPending(boolean pending) { setFlag("tutorialPending", pending); }

    /** The game sound: the settings toggle and the match's sound button set the same value. */
    public boolean isGameSoundOn() { return flag("gameSound", true); }
    public void setGameSoundOn(boolean on) { setFlag("gameSound", on); }
    public boolean isNotificationSoundOn() { return flag("notificationSound", true); }
    public void setNotificationSoundOn(boolean on) { setFlag("notificationSound", on); }
    public boolean isVibrationOn() { return flag("vibration", true); }
    public void setVibrationOn(boolean on) { setFlag("vibration", on); }
}
