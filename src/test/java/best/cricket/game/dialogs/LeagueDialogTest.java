/*
 * Tests the contest screen's Leaderboard dialog and the league notification on a fresh Driver per
 * test. The standing is read from the server's league data, and that data is then broken, then the
 * server is stopped, then the device goes offline, each with its own error text. A LEAGUE
 * notification shows its players itself and afterwards replaces the hub with a new HomeScreen.
 */
package best.cricket.game.dialogs;

import static best.cricket.game.dialogs.Screens.reopen;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.home.HomeScreen;

import com.badlogic.gdx.Screen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14: the contest screen's Leaderboard, the league's standing from the server or from a notification. */
@RunWith(RobolectricTestRunner.class)
public class LeagueDialogTest {
    /**
     * A new instance per test means a new Driver and new server data for each test.
     */
    private final Driver d = new Driver();

    /** The user has joined the wheel's league and has no spin left, so the contest shows Leaderboard. */
    private void joined() throws Exception {
        // Setting spinCount to 0 leaves no spin, so the contest screen offers Leaderboard instead
        // of a spin.
        JSONObject data = Driver.server().data();
        data.getJSONObject("wheel").put("spinCount", 0);
        JSONArray players = data.getJSONObject("league").getJSONArray("players");
        // The user is added after the players already listed, so with two players the rank is 3
        // and the timer reads 3/5.
        players.put(player(1001, "Player One", players.length() + 1, 0));
        Screens.openWheel(d);
        d.tap("Leaderboard");
    }

    private static JSONObject player(int id, String name, int rank, int score) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("rank", rank).put("score", score);
    }

    @Test
    public void showsTheStandingOrWhyNot() throws Exception {
        joined();
        d.shows("== LeagueDialog", "tv_timer \"Players: 3/5\"", "tv_name \"Ravi\"", "tv_score \"120\"",
                "tv_name \"Asha\"", "tv_score \"90\"", "tv_name \"Player One\"", "tv_playing \"Playing...\"");

        // A string where an object belongs can't be read, so the dialog shows try again later
        // rather than the internet message.
        Driver.server().data().put("league", "broken");
        reopen(d, "Leaderboard", "tvErrorMessage \"Please try again later!\"");
        Driver.server().stop();
        reopen(d, "Leaderboard", "tvErrorMessage \"Please check your internet.\"");
        // Offline gives a different text, with a capital C, from the one for a stopped server.
        d.setOnline(false);
        reopen(d, "Leaderboard", "tvErrorMessage \"Please Check your internet connection.\"");
    }

    @Test
    public void aLeagueNotificationShowsItsPlayersThenAFreshHub() {
        // The hub from before the notification is kept so the test can check that it gets
        // replaced.
        Screen hub = d.currentScreen();
        d.notify("LEAGUE", "{\"data\":{\"name\":\"Player One\",\"rank\":6,"
                + "\"players\":[{\"id\":11,\"name\":\"Ravi\",\"rank\":1,\"score\":120}]}}");
        d.shows("== LeagueDialog", "tv_name \"Ravi\"", "tv_score \"120\"", "tvRank \"6\"", "tv_name \"Player One\"");
        // After the notification the hub is rebuilt, so a different HomeScreen instance is
        // current.
        d.waitSeconds(0.7);
        assertTrue(d.currentScreen() instanceof HomeScreen);
        assertNotSame(hub, d.currentScreen());

        // A league that can't be read (a player without an id) says so.
        d.notify("LEAGUE", "{\"data\":{\"name\":\"Player One\",\"players\":[{\"name\":\"Ravi\",\"rank\":1}]}}");
        d.shows("tvErrorMessage \"Please try again later!\"");
    }
}
