/*
 * Tests the home hub against the server's data through Driver: the balances, ranks and two
 * countdowns it shows, and its error and exit paths. Screen checks match the printed actor tree
 * with regexes, and the line helper turns a text into the actor number that Driver taps. The
 * launch-prompt test depends on the static Game state, which carries over between Drivers, so it
 * resets lastMatch before counting launches.
 */
package best.cricket.game.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.core.Game;
import best.cricket.game.ui.ContestScreen;
import best.cricket.game.ui.DailySpinScreen;
import best.cricket.game.ui.LifeRewardDialog;
import best.cricket.game.ui.NetworkErrorGroup;
import best.cricket.game.ui.VerifyMobileGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The home hub (J1, J2, J18, J22): what it shows, its error paths and its launch prompts. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    /**
     * Only the stage's top-level actors are checked, not their children.
     */
    private static boolean on(Driver d, Class<?> kind) {
        for (Actor actor : d.stage().getActors()) if (kind.isInstance(actor)) return true;
        return false;
    }

    /**
     * Waits as long as Driver.until allows for an actor of that kind to appear.
     */
    private static boolean shown(Driver d, Class<?> kind) {
        return d.until(() -> on(d, kind));
    }

    /** The number of the first line of the printout that holds the text. */
    private static String line(String screen, String text) {
        // The number starts the printed line and the text may come anywhere later on the same
        // line; the first match wins.
        Matcher m = Pattern.compile("(?m)^ *(\\d+) [^\\n]*" + Pattern.quote(text)).matcher(screen);
        assertTrue(text + " in\n" + screen, m.find());
        return m.group(1);
    }

    /**
     * Returns the regex's first capture group and fails the test if the regex does not match.
     */
    private static String group(String screen, String regex) {
        Matcher m = Pattern.compile(regex).matcher(screen);
        assertTrue(regex + " in\n" + screen, m.find());
        return m.group(1);
    }

    /** The seconds a clock text (MM:SS or HH:MM:SS) shows. */
    private static long seconds(String clock) {
        // Each part shifts the total by 60, so "05:30" gives 330 and "01:02:03" gives
        // ((0*60+1)*60+2)*60+3 = 3723.
        long seconds = 0;
        for (String part : clock.split(":")) seconds = seconds * 60 + Long.parseLong(part);
        return seconds;
    }

    /**
     * REMAINING takes the MM:SS label whose next printed line holds the "MM:SS" caption. DAILY
     * takes the HH:MM:SS label on the line after the "DAILY" text.
     */
    private static final String REMAINING = "Label \"(\\d\\d:\\d\\d)\"\\n[^\\n]*\"MM:SS\"",
            DAILY = "\"DAILY\"\\n[^\\n]*Label \"(\\d\\d:\\d\\d:\\d\\d)\"";

    @Test
    public void hubShowsTheServersUserAndTicksItsCountdowns() throws Exception {
        Driver d = new Driver();
        JSONObject user = Driver.server().data().getJSONObject("user");
        String s = d.screen();
        // The money card pairs the rupee icon with the server's rupeeBalance.
        assertTrue(s, s.contains("rupees_white\n") && s.contains("Label \"" + user.getInt("rupeeBalance") + "\""));
        assertTrue(s.contains("Label \"" + user.getInt("lives") + "\"\n"));
        assertTrue(s.contains("Label \"" + user.getInt("rupeeWallet") + "\"\n") && s.contains("icon_wallet"));
        assertTrue(s.contains("Label \"" + user.getInt("totalWinnings") + "\"\n"));
        assertTrue(s.contains("\"RANK\"\n") && s.contains("Label \"" + user.getInt("dailyRank") + "\"\n"));
        String remaining = group(s, REMAINING), daily = group(s, DAILY);
        // The contest's minutes and seconds and the day's hours, minutes and seconds left.
        long time = System.currentTimeMillis();
        // A margin of 3 seconds allows for the time between the hub's render and this reading.
        assertEquals((user.getLong("contestEndTime") - time) / 1000, seconds(remaining), 3);
        assertEquals((user.getLong("dailyEndTime") - time) / 1000, seconds(daily), 3);
        // Both clocks must move before the wait ends, so one countdown alone won't pass.
        assertTrue("both countdowns tick", d.until(() -> {
            String now = d.screen();
            return !remaining.equals(group(now, REMAINING)) && !daily.equals(group(now, DAILY));
        }));

        // A dollar user sees the cents balance / 100 and the dollar wallet; a rank of 0 is "---".
        s = Driver.start(data -> data.getJSONObject("user").put("currency", "DOLLAR").put("paypalBalance", 1250).put("dollarWallet", 7)
                .put("dailyRank", 0)).screen();
        // A paypalBalance of 1250 is shown as 12.5, beside the dollar icon.
        assertTrue(s, s.contains("dollar_white\n") && s.contains("Label \"12.5\"\n"));
        assertTrue(s.contains("Label \"7\"\n") && s.contains("Label \"---\"\n"));

        // Without a currency there is no wallet card and the money card shows 0.
        s = Driver.start(data -> data.getJSONObject("user").put("currency", "")).screen();
        // An empty currency hides both the wallet card and the rupee money card.
        assertFalse(s, s.contains("icon_wallet") || s.contains("rupees_white"));
        assertTrue(s.contains("Label \"0\"\n"));
    }

    @Test
    public void dailyBoxOpensThePlatformsDailyLeaderboard() {
        Driver d = new Driver();
        d.tap("DAILY");
        // The test platform reports the opened leaderboard as a toast of its id, which is how the
        // tap is checked.
        assertTrue(d.until(() -> ("Leaderboard: " + Game.dailyLeaderboardId).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void offlineTapsShowTheNetworkErrorAndSendNothing() {
        Driver d = new Driver();
        d.setOnline(false);
        for (String target : new String[] {"icon_plus", "text_play", "VIEW", "DAILY", "SPIN  WHEEL"}) {
            // The line number is read again from the current printout before each tap, because the
            // screen changes after every loop.
            d.tap(line(d.screen(), target));
            assertTrue(target, shown(d, NetworkErrorGroup.class));
            assertTrue(d.currentScreen() instanceof HomeScreen);
            // OK closes the network error so the next target can be tapped on the hub.
            d.tap("OK");
            d.waitSeconds(0.3);
        }
        // While offline, no target toasts; each shows the error group instead.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void serverAndNetworkErrorsToast() throws Exception {
        Driver d = new Driver();
        // An empty product list counts as a server error, so the life reward dialog never opens.
        Driver.server().data().put("products", new org.json.JSONArray());
        d.tap(line(d.screen(), "icon_plus"));
        assertTrue(d.until(() -> "Server error.".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(on(d, LifeRewardDialog.class));

        // A stopped server while online gives a toast, unlike the device being offline, which
        // shows NetworkErrorGroup.
        Driver.server().stop();
        d.tap(line(d.screen(), "SPIN  WHEEL"));
        assertTrue(d.until(() -> "Please check your internet.".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsExits() {
        Driver d = new Driver();
        // The first back only warns; the activity keeps running.
        d.back();
        assertTrue(d.until(() -> "Press \"Back\" again to exit".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(d.launcher.isFinishing());
        d.back();
        // A second back soon after the first finishes the launcher activity.
        assertTrue(d.until(d.launcher::isFinishing));
    }

    @Test
    public void launchAndResumePromptsFollowTheFlags() throws Exception {
        // Clearing this static field makes the next start count as the first launch for the
        // prompts.
        Game.lastMatch = null;
        // The first launch: the user's daily bonus opens the daily spin.
        Driver d = Driver.start(data -> data.getJSONObject("user").put("dailyBonusPending", true));
        assertTrue(shown(d, DailySpinScreen.class));
        // A resume after an odd launch count shows the interstitial and ends the launch prompts.
        d.pause();
        d.resume();
        d.waitSeconds(0.3);
        // The resume after the first launch turns the launch prompts off, so no contest wheel
        // opens.
        assertFalse(Game.showLaunchPrompts);
        assertFalse(on(d, ContestScreen.class));

        // The second launch: no bonus, nothing opens; resumes bring the daily prompts in turn.
        Driver second = new Driver();
        // A single top-level actor means nothing opened over the hub on this launch.
        assertEquals(1, second.stage().getActors().size());
        second.pause();
        second.resume();
        assertTrue("the daily spin wheel", shown(second, ContestScreen.class));
        second.pause();
        second.resume();
        // The second resume moves on to the next prompt in turn, mobile verification.
        assertTrue("mobile verification", shown(second, VerifyMobileGroup.class));
        second.shows("\"VERIFY MOBILE\"", "\"Please verify your mobile number and get 2 free life.\"");
        assertTrue(second.tap("Verify"));
        assertTrue(second.until(() -> "Mobile number verified.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Game.user.isMobileVerified());
        assertFalse(on(second, VerifyMobileGroup.class));
        // The server keeps the number and gives the verification's lives once; the hub shows them.
        JSONObject user = Driver.server().data().getJSONObject("user");
        assertEquals("9000000001", user.getString("mobileNumber"));
        // The server stores the verified number, the lives become 7, and the hub's label shows the
        // same 7.
        assertEquals(7, user.getInt("lives"));
        second.shows("Label \"7\"\n");
    }
}
