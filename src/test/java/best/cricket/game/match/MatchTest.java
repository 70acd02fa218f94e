/*
 * Drives whole matches on the Robolectric runner through the shared Driver, which taps labels or
 * numbered actors, reads the printed scene and waits on conditions. play() starts each match from
 * the hub. A Batting helper then bowls balls with a chosen argument and reports dialogs.
 * Assertions read the scoreboard text, the dialogs that follow a wicket, and the server's saved
 * user data. Speeds and spawn rates are read from static fields, so they are checked against their
 * base constants after Replay.
 */
package best.cricket.game.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import best.cricket.game.Driver;
import best.cricket.game.core.Game;
import best.cricket.game.home.GameScreen;
import best.cricket.game.home.HomeScreen;
import best.cricket.game.settings.Difficulty;
import best.cricket.game.world.BallSpawner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The match from the hub's PLAY: the innings on the scoreboard, the continues after a wicket (two
 * lives, then a video; or videos alone), the result with Replay, and the rate prompt after five.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    /**
     * Passed as the second argument of Batting.play; the assertions show each ball played with
     * FOUR adding 4 runs and each with SIX adding 6, while 0 gives a wicket.
     */
    static final float FOUR = 0.82f, SIX = 0.91f;

    /** PLAY on the hub starts a match. */
    static Batting play(Driver d) {
        // A Batting built before the match is used only to find the PLAY image's number on the
        // hub.
        Batting hub = new Batting(d, false);
        assertTrue(d.tap(hub.number("Image text_play")));
        assertTrue(d.currentScreen() instanceof GameScreen);
        // A fresh Batting is returned for the GameScreen that the tap opened.
        return new Batting(d, true);
    }

    /**
     * Reads the server's stored user object; optJSONObject gives null instead of throwing if
     * "user" is absent.
     */
    static JSONObject user() {
        return Driver.server().data().optJSONObject("user");
    }

    @Test
    public void sixtyBallsAreCountedOnTheBoardAndInTheResult() throws Exception {
        Driver d = new Driver();
        Batting bat = play(d);
        bat.play(12, FOUR);
        // Twelve fours: 12 × 4 = 48 runs, strike rate 48 / 12 × 100 = 400.0, and 12 balls make two
        // six-ball overs.
        String screen = d.screen();
        assertTrue(screen, screen.contains("\"RUNS 48\"") && screen.contains("\"BALLS 12/60\"")
                && screen.contains("\"S/R 400.0\"") && screen.contains("\"2 OVERS: 48 RUNS\""));
        // 100 runs at a strike rate of 400 is no milestone while the best score is below 250.
        bat.play(13, FOUR);
        screen = d.screen();
        assertTrue(screen, screen.contains("\"RUNS 100\"") && !screen.contains("SUPER STRIKER"));
        // 25 balls are bowled so far, so 35 more reach the 60-ball limit with 60 × 4 = 240 runs,
        // and the innings ends on its own with the result.
        bat.play(35, FOUR);
        screen = d.shows("ResultDialog");
        assertTrue(screen, screen.contains("\"RUNS 240\"") && screen.contains("\"BALLS 60/60\"")
                && screen.matches("(?s).*ResultDialog.*\"240\".*\"60/60\".*\"400.0\".*"));
        // The 240 of this innings is what the server keeps as the best score.
        assertEquals(240, user().getInt("bestScore"));
    }

    @Test
    public void twoWicketsAreContinuedByLivesThenByAVideo() throws Exception {
        Driver d = new Driver();
        Batting bat = play(d);
        bat.play(1, 0);
        String screen = d.screen();
        // The first wicket falls on ball 1, and the continue question shows the 5 lives held
        // before it.
        assertTrue(screen, screen.contains("ContinueDialog") && screen.contains("\"5\"") && screen.contains("\"BALLS 1/60\""));
        assertTrue(d.tap("Use Life"));
        assertFalse(bat.dialogShown());
        // Using a life takes one: 5 to 4.
        assertEquals(4, Game.player.getLives());
        bat.play(2, FOUR);
        assertTrue(d.screen().contains("\"RUNS 8\""));
        // The second wicket takes the second life a game allows.
        bat.play(1, 0);
        screen = d.screen();
        // Two fours after the first wicket make 8 runs on balls 2 and 3, so the second wicket is
        // ball 4, with 4 lives left.
        assertTrue(screen, screen.contains("ContinueDialog") && screen.contains("\"4\"") && screen.contains("\"BALLS 4/60\""));
        assertTrue(d.tap("Use Life"));
        assertFalse(bat.dialogShown());
        // The third offers the video; watching it plays on.
        bat.play(1, 0);
        assertTrue(d.shows("VideoContinueDialog").contains("\"BALLS 5/60\""));
        assertTrue(d.tap(bat.number("Image txt_watch")));
        assertFalse(bat.dialogShown());
        bat.play(1, FOUR);
        assertTrue(d.screen().contains("\"BALLS 6/60\""));
        // The next wicket offers the video again; closing it ends the innings, both lives spent.
        bat.play(1, 0);
        d.shows("VideoContinueDialog");
        assertTrue(d.tap(bat.number("ImageButton btn_close")));
        screen = d.shows("ResultDialog");
        // Both hearts are empty because both life continues were spent; 8 runs plus the four on
        // ball 6 make 12, and the closing wicket is ball 7.
        assertTrue(screen, screen.matches("(?s).*ResultDialog.*icon_heart_empty.*icon_heart_empty.*\"12\".*\"7/60\".*"));
        // Two lives spent from 5 leave 3, both on the server and in the player object.
        assertEquals(3, user().getInt("lives"));
        assertEquals(3, Game.player.getLives());
    }

    @Test
    public void quittingTheMatchKeepsTheLifeSpent() throws Exception {
        Driver d = new Driver();
        Batting bat = play(d);
        bat.play(1, 0);
        assertTrue(d.tap("Use Life"));
        // Back on the question plays on, as its cancel does.
        d.back();
        d.back();
        bat.play(1, FOUR);
        assertTrue(d.screen().contains("\"RUNS 4\""));
        d.back();
        // Confirming the quit returns to the hub; the life used on the wicket is still gone, 5 − 1
        // = 4.
        assertTrue(d.tap(bat.number("ImageButton btn_yes")));
        assertTrue(d.until(() -> d.currentScreen() instanceof HomeScreen && user().optInt("lives") == 4));
        assertTrue(d.screen(), d.screen().matches("(?s)== HomeScreen.*\"4\".*icon_heart.*"));
    }

    @Test
    public void theHourlyAndTheWheelStandingsFollowTheMatch() throws Exception {
        // continues 0 and a null videoAd leave no continue after a wicket. The league's second
        // player is set to 5 so the rank can be worked out below.
        Driver d = Driver.start(data -> {
            data.getJSONObject("user").put("continues", 0).put("videoAd", JSONObject.NULL);
            data.getJSONObject("hourly").put("score", 0);
            data.getJSONObject("wheel").put("spinCount", 0);
            data.getJSONObject("league").getJSONArray("players").getJSONObject(1).put("score", 5);
        });
        // The hourly contest's match (after its video): 8 runs off 3 balls make its standing.
        assertTrue(d.tap("VIEW"));
        d.shows("Play again");
        assertTrue(d.tap("Play again"));
        assertTrue(d.until(() -> d.currentScreen() instanceof GameScreen));
        Batting bat = new Batting(d, true);
        // Two fours and a wicket make 8 runs off 3 balls, a strike rate of 8 / 3 × 100 = 266.67.
        bat.play(2, FOUR);
        bat.play(1, 0);
        d.shows("ResultDialog");
        assertTrue(d.tap(bat.number("ImageButton btn_ok")));
        assertTrue(d.tap("VIEW"));
        d.shows("tv_score \"8 (S/R:266.67)\"");
        d.back();

        // The wheel contest's match: 8 runs pass the 5 of the league's second, so the rank is 2.
        assertTrue(d.tap("SPIN  WHEEL"));
        d.shows("TutorialScreen");
        d.back();
        d.shows("Entry 2");
        assertTrue(d.tap("Entry 2"));
        assertTrue(d.until(() -> d.currentScreen() instanceof GameScreen));
        assertTrue(d.tap("OK"));
        bat = new Batting(d, true);
        bat.play(2, FOUR);
        bat.play(1, 0);
        String screen = d.shows("ResultDialog");
        // The regex requires "RANK" to be followed on the next dump line by a numbered label "2".
        assertTrue(screen, screen.matches("(?s).*ResultDialog.*\"Lucky Wheel Contest\".*\"RANK\"\n *\\d+ Label \"2\".*"));
    }

    @Test
    public void withoutLivesTheContinueOpensTheLifeShopAndLeavingItEndsTheInnings() throws Exception {
        // With no lives, the continue after a wicket offers a purchase instead of a life.
        Driver d = Driver.start(data -> data.getJSONObject("user").put("lives", 0));
        Batting bat = play(d);
        bat.play(1, 0);
        // The life shop opens over the match, and the result is held back while it is open.
        assertTrue(d.tap("Buy Life"));
        String screen = d.shows("LifeRewardDialog");
        assertTrue(screen, !screen.contains("ResultDialog"));
        assertTrue(d.tap(bat.number("ImageButton btn_close")));
        screen = d.shows("ResultDialog");
        // Leaving the shop ends the innings at 0 runs after the single ball.
        assertTrue(screen, screen.matches("(?s).*ResultDialog.*\"0\".*\"1/60\".*"));
    }

    @Test
    public void withoutLifeContinuesAVideoContinuesAndClosingTheNextEndsTheInnings() throws Exception {
        Driver d = Driver.start(data -> data.getJSONObject("user").put("continues", 0));
        Batting bat = play(d);
        bat.play(1, 0);
        assertTrue(d.shows("VideoContinueDialog").contains("\"BALLS 1/60\""));
        assertTrue(d.tap(bat.number("Image txt_watch")));
        assertFalse(bat.dialogShown());
        bat.play(1, FOUR);
        bat.play(1, 0);
        assertTrue(d.shows("VideoContinueDialog").contains("\"BALLS 3/60\""));
        // Closing the second video offer ends the innings instead of playing on.
        assertTrue(d.tap(bat.number("ImageButton btn_close")));
        String screen = d.shows("ResultDialog");
        // No life continue was used, so both hearts stay full and the server still has 5 lives;
        // the runs are the one four, and the innings lasted 3 balls.
        assertTrue(screen, screen.matches("(?s).*ResultDialog.*icon_heart_fill.*icon_heart_fill.*\"4\".*\"3/60\".*"));
        assertEquals(5, user().getInt("lives"));
        // Back on the result goes to the hub, as its close does.
        d.back();
        assertTrue(d.screen(), d.until(() -> d.currentScreen() instanceof HomeScreen));
    }

    @Test
    public void theResultShowsTheInningsAndReplayStartsAgainAtTheFirstSpeeds() throws Exception {
        Driver d = Driver.start(data -> data.getJSONObject("user").put("continues", 0).put("videoAd", JSONObject.NULL));
        Batting bat = play(d);
        // Seventeen sixes: 17 × 6 = 102 runs at 102 / 17 × 100 = 600.0, enough for the SUPER
        // STRIKER message.
        bat.play(17, SIX);
        String screen = d.screen();
        assertTrue(screen, screen.contains("\"RUNS 102\"") && screen.contains("\"S/R 600.0\"") && screen.contains("SUPER STRIKER!"));
        // By this point the static speeds are 1.2 times their base constants and the spawn rate is
        // 1.1 times its base.
        assertEquals(Difficulty.MIN_SPEED * 1.2f, Difficulty.minSpeed, 1e-3);
        assertEquals(Difficulty.MAX_SPEED * 1.2f, Difficulty.maxSpeed, 1e-3);
        assertEquals(BallSpawner.SPAWN_RATE * 1.1f, BallSpawner.spawnRate, 1e-3);
        // Without life continues or a video a wicket ends the innings.
        bat.play(1, 0);
        screen = d.shows("ResultDialog");
        // The wicket makes it 18 balls, and the strike rate drops to 102 / 18 × 100 = 566.67.
        assertTrue(screen, screen.matches("(?s).*ResultDialog.*\"102\".*\"18/60\".*\"566.67\".*"));
        // Share asks for storage and sends the screenshot once it is allowed; Replay shares nothing.
        for (boolean allow : new boolean[] {false, true}) {
            assertTrue(d.tap(bat.number("ImageButton share")));
            assertTrue(d.answerPermission(allow));
        }
        int shares = 0;
        // Drains every started activity and counts only the chooser intents.
        for (Intent next; (next = shadowOf(d.launcher).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) shares++;
        }
        assertEquals(1, shares);
        GameScreen first = (GameScreen) d.currentScreen();
        assertTrue(d.tap(bat.number("ImageButton btn_replay")));
        // Replay starts no activity, so the queue is already empty after the loop above.
        assertNull(shadowOf(d.launcher).getNextStartedActivity());
        assertTrue(d.currentScreen() instanceof GameScreen && d.currentScreen() != first);
        screen = d.screen();
        assertTrue(screen, screen.contains("\"RUNS 0\"") && screen.contains("\"BALLS 0/60\"") && !screen.contains("ResultDialog"));
        // Replay restores the exact base values, so the comparisons use zero tolerance.
        assertEquals(Difficulty.MIN_SPEED, Difficulty.minSpeed, 0);
        assertEquals(Difficulty.MAX_SPEED, Difficulty.maxSpeed, 0);
        assertEquals(BallSpawner.SPAWN_RATE, BallSpawner.spawnRate, 0);
        new Batting(d, true).play(1, FOUR);
        assertTrue(d.screen().contains("\"RUNS 4\""));
    }

    @Test
    public void theRatePromptAfterFiveShortMatchesOpensTheStoreOnce() throws Exception {
        // Game.lastMatch is a static field; it is cleared so this test does not start with a value
        // left by an earlier test.
        Game.lastMatch = null;
        Driver d = Driver.start(data -> data.getJSONObject("user").put("continues", 0).put("videoAd", JSONObject.NULL));
        Batting bat = play(d);
        for (int match = 1; match <= 5; match++) {
            bat.play(1, 0);
            d.shows("ResultDialog");
            // The first four one-ball matches are replayed and the fifth is closed, which returns
            // to the hub.
            assertTrue(d.tap(bat.number(match < 5 ? "ImageButton btn_replay" : "ImageButton btn_close")));
            // The new Batting's flag is false only after the fifth match, when the hub is showing.
            bat = new Batting(d, match < 5);
        }
        // Back on the hub after the fifth.
        d.shows("LevelUpDialog");
        assertTrue(d.tap("btn_ok"));
        d.waitSeconds(0.1);
        // The prompt's OK opens the game's store page.
        assertEquals("market://details?id=best.cricket.game", shadowOf(d.launcher).getNextStartedActivity().getDataString());
        assertFalse(d.screen().contains("LevelUpDialog"));
        d.pause();
        d.resume();
        d.waitSeconds(0.1);
        // After a pause and resume the prompt does not come back.
        assertFalse("rated: not again", d.screen().contains("LevelUpDialog"));
    }
}
