package best.cricket.game.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.home.GameScreen;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: the hub's hourly contest panel, the standing in it, its leaders, and a match after a video. */
@RunWith(RobolectricTestRunner.class)
public class HourlyContestDialogTest {
    private final Driver d = new Driver();

    @Test
    public void showsTheStandingAndAVideoGivesAnHourlyMatch() throws Exception {
        Driver.server().data().getJSONObject("hourly").put("playerCount", 30).put("maxPlayers", 60);
        d.tap("VIEW");
        d.shows("== HourlyContestDialog", "tvRank \"3\"", "tv_name \"Player One\"", "tv_score \"56 (S/R:140.0)\"",
                "tv_prize \"25\"", "tv_players \"30 Players\"", "pv_progress \"50%\"",
                "tv_totalWinnings \"Total Winnings: 1500\"", "m : ");

        // Leaders: the hourly contest's standing, read only, with its players.
        d.tap("Leaders");
        String leaders = d.shows("== LeagueDialog", "tv_name \"Kiran\"", "tv_score \"97\"", "tv_score \"56\"",
                "tv_timer \"Players: 30/60\"");
        assertFalse(leaders, leaders.contains("Playing..."));
        d.back();

        // The video's return leaves the pending match, which the hub creates and starts.
        d.tap("Play again");
        assertTrue(d.until(() -> d.currentScreen() instanceof GameScreen));
        JSONArray entries = Driver.server().data().getJSONArray("entries");
        assertEquals(1, entries.length());
        assertEquals(501, entries.getJSONObject(0).getInt("contestId"));
    }

    @Test
    public void withoutAnEntryOffersTheVideoInsteadOfAStanding() throws Exception {
        Driver.server().data().getJSONObject("user").put("contestEntries", 0);
        d.tap("VIEW");
        String screen = d.shows("== HourlyContestDialog", "ll_watchVideo", "Watch a video to join", "adView", "42 Players");
        assertFalse(screen, screen.contains("rl_myDetails"));
    }
}
