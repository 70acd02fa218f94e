package best.cricket.game.wheels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.core.Game;
import best.cricket.game.home.GameScreen;
import best.cricket.game.ui.ContestResultDialog;
import best.cricket.game.ui.ContestScreen;
import best.cricket.game.ui.LeagueDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J10-J12 and J18: the wheel contest the hub's SPIN WHEEL box opens, its rules, the first-time
 * tutorial over it, and the leaderboards.
 */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {
    /** The game on server data with the contest's spins, and players in the league (the user first). */
    private static Driver launch(int spins, int lives, int players) {
        return new Driver(data -> {
            try {
                data.getJSONObject("wheel").put("spinCount", spins);
                data.getJSONObject("user").put("lives", lives);
                if (players > 0) {
                    JSONArray league = new JSONArray();
                    for (int i = 0; i < players; i++) league.put(new JSONObject().put("id", 1001 + i).put("name", "P" + i).put("rank", i + 1));
                    data.getJSONObject("league").put("players", league);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Opens the contest from the hub; the tutorial over the first one is closed with back. */
    private static String openContest(Driver d) {
        assertTrue(d.tap("SPIN  WHEEL"));
        Steps.waitFor(d, "WHEEL  CONTEST");
        if (d.screen().contains("TutorialScreen")) d.back();
        return d.screen().replaceFirst("(?s).*ContestScreen", "");
    }

    private static JSONObject server(String key) throws Exception {
        return Driver.server().data().getJSONObject(key);
    }

    @Test
    public void aSpinPaysTheContestsPrizeAndTheScreenRebuilds() throws Exception {
        Driver d = launch(1, 5, 0);
        assertTrue(openContest(d).contains("TextButton \"SPIN\""));
        assertTrue(d.tap("SPIN"));
        d.waitSeconds(0.5);
        Steps.skip(d, 18);

        // The prize was 5 lives; with no spin left the screen is the entry view.
        String screen = Steps.waitFor(d, "Entry 2").replaceFirst("(?s).*ContestScreen", "");
        assertEquals(0, server("wheel").getInt("spinCount"));
        assertEquals(10, server("user").getInt("lives"));
        assertTrue(screen, screen.contains("Label \"10\""));
    }

    @Test
    public void enoughLivesEnterTheContestAndStartItsMatch() throws Exception {
        Driver d = launch(0, 5, 0);
        assertTrue(openContest(d).contains("2/5 Players"));
        assertTrue(d.tap("Entry 2"));
        for (int i = 0; i < 60 && !(d.currentScreen() instanceof GameScreen); i++) d.waitSeconds(0.05);
        assertTrue(d.currentScreen() instanceof GameScreen);
        assertEquals(3, server("user").getInt("lives"));
        assertEquals(3, server("league").getJSONArray("players").length());
    }

    @Test
    public void shortOfLivesTheUserIsOfferedLivesAndABuyShowsOnTheContest() throws Exception {
        Driver d = launch(0, 1, 0);
        openContest(d);
        assertTrue(d.tap("Entry 2"));
        Steps.waitFor(d, "LifeRewardDialog");
        assertEquals(1, server("user").getInt("lives"));
        assertEquals(2, server("league").getJSONArray("players").length());

        // The wallet buys 5 lives; the contest hears of it (message 1232) and rewrites its lives.
        assertTrue(d.tap("5 Life"));
        Steps.waitFor(d, "PaymentScreen");
        assertTrue(d.tap("Wallet"));
        String screen = Steps.waitFor(d, "Label \"6\"");
        assertFalse(screen.contains("PaymentScreen") || screen.contains("LifeRewardDialog"));
        assertEquals(6, server("user").getInt("lives"));
        assertTrue(d.currentScreen() instanceof best.cricket.game.home.HomeScreen);
    }

    @Test
    public void resultsAndLeaderboardsReachThePlatform() {
        Driver d = launch(0, 5, 3);
        assertTrue(openContest(d).contains("Leaderboard"));
        assertTrue(d.tap("Results"));
        Steps.waitFor(d, "Tries: 3");
        assertTrue(d.topDialog() instanceof ContestResultDialog);
        d.back();
        assertTrue(d.tap("Leaderboard"));
        Steps.waitFor(d, "Players: 3/5");
        assertTrue(d.topDialog() instanceof LeagueDialog);
        d.back();

        Steps.tapImage(d, "icon_back");
        assertTrue(d.tap("DAILY"));
        d.waitSeconds(0.1);
        assertEquals("Leaderboard: " + Game.dailyLeaderboardId, ShadowToast.getTextOfLatestToast());
        d.setOnline(false);
        assertTrue(d.tap("DAILY"));
        Steps.waitFor(d, "NetworkErrorGroup");
    }

    @Test
    public void theContestNotificationShowsAnAdAfterClosingUnlessItMadeWayForTheLeague() {
        Driver d = launch(0, 5, 5);
        Game.lastMatch = null;
        d.notify("LUCKY_WHEEL_CONTEST", null);
        Steps.waitFor(d, "TutorialScreen");
        d.back();
        assertTrue(Steps.printed(() -> {
            Steps.tapImage(d, "icon_back");
            d.waitSeconds(0.7);
        }).contains("ad shown: interstitial"));

        // A full league where nobody has played: the contest makes way (no ad), and closing the
        // league opens the contest afresh.
        d.notify("LUCKY_WHEEL_CONTEST", null);
        Steps.waitFor(d, "WHEEL  CONTEST");
        assertFalse(Steps.printed(() -> {
            assertTrue(d.tap("Leaderboard"));
            Steps.waitFor(d, "Players: 5/5");
            d.waitSeconds(0.7);
        }).contains("interstitial"));
        assertFalse(d.launcher.game.getDialogs().stream().anyMatch(ContestScreen.class::isInstance));
        d.back();
        Steps.waitFor(d, "WHEEL  CONTEST");
        d.waitSeconds(0.3);
        assertEquals(1, d.launcher.game.getDialogs().stream().filter(ContestScreen.class::isInstance).count());
    }

    @Test
    public void theInfoIconShowsTheContestRules() throws Exception {
        Driver d = launch(0, 5, 0);
        openContest(d);
        Steps.tapImage(d, "btn_info");
        String screen = Steps.waitFor(d, "RulesDialog");
        assertTrue(screen, screen.contains(server("wheel").getString("rules")));
        Steps.tapImage(d, "btn_close");
        assertFalse(d.screen().contains("RulesDialog"));
    }

    @Test
    public void theTutorialShowsOverTheFirstContestOnly() {
        Driver d = launch(1, 5, 0);
        assertTrue(d.tap("SPIN  WHEEL"));
        String[] dots = {"ic_active\n.*ic_inactive\n.*ic_inactive", "ic_inactive\n.*ic_active\n.*ic_inactive",
            "ic_inactive\n.*ic_inactive\n.*ic_active"};
        for (int page = 0; page < 3; page++) {
            String screen = Steps.waitFor(d, "TutorialScreen");
            assertTrue(screen, java.util.regex.Pattern.compile(dots[page]).matcher(screen).find());
            Steps.tapImage(d, page < 2 ? "btn_next" : "btn_got");
        }
        assertFalse(d.screen().contains("TutorialScreen"));
        Steps.tapImage(d, "icon_back");
        assertTrue(d.tap("SPIN  WHEEL"));
        Steps.waitFor(d, "WHEEL  CONTEST");
        assertFalse(d.screen().contains("TutorialScreen"));
    }
}
