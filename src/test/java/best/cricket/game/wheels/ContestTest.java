/*
 * Exercises the wheel contest dialog that the hub's SPIN WHEEL box opens, on server data shaped by
 * launch(). openContest() opens the contest and closes a first-time tutorial when one shows, then
 * returns only the dump text after the contest dialog. The tests tap buttons, step time with
 * Steps, and check both the redrawn screen and the server's wheel, user and league objects.
 * Holding the server data's monitor delays the server's answer, which keeps intermediate states on
 * screen long enough to be asserted.
 */
package best.cricket.game.wheels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.core.Game;
import best.cricket.game.home.GameScreen;
import best.cricket.game.ui.ContestScreen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J10-J12: the wheel contest the hub's SPIN WHEEL box opens, its rules, the first-time tutorial
 * over it, and the league it makes way for.
 */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {
    /** The game on server data with the contest's spins, and players in the league (the user first). */
    private static Driver launch(int spins, int lives, int players) {
        // The league is replaced only when players is positive; with 0, the server's own league
        // stays.
        return Driver.start(data -> {
            data.getJSONObject("wheel").put("spinCount", spins);
            data.getJSONObject("user").put("lives", lives);
            if (players > 0) {
                JSONArray league = new JSONArray();
                // Player i gets id 1001 + i, name "P" + i and rank i + 1, so the first player is
                // ranked 1.
                for (int i = 0; i < players; i++) league.put(new JSONObject().put("id", 1001 + i).put("name", "P" + i).put("rank", i + 1));
                data.getJSONObject("league").put("players", league);
            }
        });
    }

    /** Opens the contest from the hub; the tutorial over the first one is closed with back. */
    private static String openContest(Driver d) {
        assertTrue(d.tap("SPIN  WHEEL"));
        d.shows("WHEEL  CONTEST");
        // The tutorial shows only over the first contest, so back is sent only when the dump
        // contains it.
        if (d.screen().contains("TutorialScreen")) d.back();
        // The greedy ".*" runs to the last "ContestScreen" in the dump, so only the text after it
        // is returned.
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
        // Steps 18 seconds on the main looper, so the wheel can finish turning and the prize can
        // be paid.
        Steps.skip(d, 18);

        // The prize was 5 lives; with no spin left the screen is the entry view.
        String screen = d.shows("Entry 2").replaceFirst("(?s).*ContestScreen", "");
        // The one spin was used, and the 5-life prize took the lives from 5 to 10.
        assertEquals(0, server("wheel").getInt("spinCount"));
        assertEquals(10, server("user").getInt("lives"));
        assertTrue(screen, screen.contains("Label \"10\""));
    }

    @Test
    public void aSlowSpinShowsOneWaitPanelAndClosesIt() throws Exception {
        Driver d = launch(1, 5, 0);
        openContest(d);
        // The server answers only after the wheel has stopped and three seconds have gone by.
        synchronized (Driver.server().data()) {
            assertTrue(d.tap("SPIN"));
            Steps.skip(d, 18);
            d.waitSeconds(3);
            // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the
            // number of wait panels, and exactly one is expected.
            assertEquals(1, d.screen().split("StatusPanel:Dialog", -1).length - 1);
        }
        // Once the monitor is released the answer arrives, the panel closes and the entry view
        // appears.
        assertFalse(d.shows("Entry 2").contains("StatusPanel"));
    }

    @Test
    public void enoughLivesEnterTheContestAndStartItsMatch() throws Exception {
        Driver d = launch(0, 5, 0);
        assertTrue(openContest(d).contains("2/5 Players"));
        assertTrue(d.tap("Entry 2"));
        assertTrue(d.until(() -> d.currentScreen() instanceof GameScreen));
        // Entering costs 2 lives, 5 to 3, and adds the user as the league's third player.
        assertEquals(3, server("user").getInt("lives"));
        assertEquals(3, server("league").getJSONArray("players").length());
    }

    @Test
    public void shortOfLivesTheUserIsOfferedLivesAndABuyShowsOnTheContest() throws Exception {
        Driver d = launch(0, 1, 0);
        openContest(d);
        assertTrue(d.tap("Entry 2"));
        d.shows("LifeRewardDialog");
        // With 1 life the entry takes nothing, and the league stays at 2 players.
        assertEquals(1, server("user").getInt("lives"));
        assertEquals(2, server("league").getJSONArray("players").length());

        // The wallet buys 5 lives; the contest hears of it (message 1232) and rewrites its lives.
        assertTrue(d.tap("5 Life"));
        d.shows("PaymentScreen");
        assertTrue(d.tap("Wallet"));
        // 1 life plus the 5 bought makes the "6" the screen waits for.
        String screen = d.shows("Label \"6\"");
        assertFalse(screen.contains("PaymentScreen") || screen.contains("LifeRewardDialog"));
        assertEquals(6, server("user").getInt("lives"));
        assertTrue(d.currentScreen() instanceof best.cricket.game.home.HomeScreen);
    }

    @Test
    public void theContestNotificationShowsAnAdAfterClosingUnlessItMadeWayForTheLeague() {
        Driver d = launch(0, 5, 5);
        Game.lastMatch = null;
        d.notify("LUCKY_WHEEL_CONTEST", null);
        d.shows("TutorialScreen");
        d.back();
        // Driver.printed captures the log output of the block, where the interstitial is expected
        // after the contest closes.
        assertTrue(Driver.printed(() -> {
            Steps.tapImage(d, "icon_back");
            d.waitSeconds(0.7);
        }).contains("ad shown: interstitial"));

        // A full league where nobody has played: the contest makes way (no ad), and closing the
        // league opens the contest afresh.
        d.notify("LUCKY_WHEEL_CONTEST", null);
        d.shows("WHEEL  CONTEST");
        // The notification's contest gives way to a full five-player league, so no interstitial is
        // logged and the contest dialog is removed.
        assertFalse(Driver.printed(() -> {
            assertTrue(d.tap("Leaderboard"));
            d.shows("Players: 5/5");
            d.waitSeconds(0.7);
        }).contains("interstitial"));
        assertFalse(d.launcher.game.getDialogs().stream().anyMatch(ContestScreen.class::isInstance));
        d.back();
        d.shows("WHEEL  CONTEST");
        d.waitSeconds(0.3);
        // Closing the league opens exactly one new contest dialog.
        assertEquals(1, d.launcher.game.getDialogs().stream().filter(ContestScreen.class::isInstance).count());
    }

    @Test
    public void theInfoIconShowsTheContestRules() throws Exception {
        Driver d = launch(0, 5, 0);
        openContest(d);
        Steps.tapImage(d, "btn_info");
        String screen = d.shows("RulesDialog");
        // The rules dialog shows the server's own rules string word for word.
        assertTrue(screen, screen.contains(server("wheel").getString("rules")));
        Steps.tapImage(d, "btn_close");
        assertFalse(d.screen().contains("RulesDialog"));
    }

    @Test
    public void theTutorialShowsOverTheFirstContestOnly() {
        Driver d = launch(1, 5, 0);
        assertTrue(d.tap("SPIN  WHEEL"));
        // Each pattern places ic_active first, second or third among the three dots, one pattern
        // per tutorial page.
        String[] dots = {"ic_active\n.*ic_inactive\n.*ic_inactive", "ic_inactive\n.*ic_active\n.*ic_inactive",
            "ic_inactive\n.*ic_inactive\n.*ic_active"};
        for (int page = 0; page < 3; page++) {
            String screen = d.shows("TutorialScreen");
            assertTrue(screen, java.util.regex.Pattern.compile(dots[page]).matcher(screen).find());
            // Pages 0 and 1 go on with btn_next; the last page closes with btn_got.
            Steps.tapImage(d, page < 2 ? "btn_next" : "btn_got");
        }
        assertFalse(d.screen().contains("TutorialScreen"));
        Steps.tapImage(d, "icon_back");
        assertTrue(d.tap("SPIN  WHEEL"));
        d.shows("WHEEL  CONTEST");
        assertFalse(d.screen().contains("TutorialScreen"));
    }
}
