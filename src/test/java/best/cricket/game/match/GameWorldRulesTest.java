package best.cricket.game.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.settings.Difficulty;
import best.cricket.game.world.BallSpawner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The match world's rules on a hundred: the milestone's strike rate and the speed-up. */
@RunWith(RobolectricTestRunner.class)
public class GameWorldRulesTest {
    @Test
    public void eachHundredSpeedsUpLessAfterAContinueAndTheRateIsCapped() throws Exception {
        Driver d = Driver.start(data -> data.getJSONObject("user").put("bestScore", 250).put("continues", 0));
        Batting bat = MatchTest.play(d);
        // With a best score of 250 a strike rate of 400 is enough for the milestone.
        bat.play(25, MatchTest.FOUR);
        String screen = d.screen();
        assertTrue(screen, screen.contains("\"RUNS 100\"") && screen.contains("\"S/R 400.0\"") && screen.contains("SUPER STRIKER!"));
        assertEquals(Difficulty.MIN_SPEED * 1.2f, Difficulty.minSpeed, 1e-3);
        // A wicket continued by the video.
        bat.play(1, 0);
        d.shows("VideoContinueDialog");
        assertTrue(d.tap(bat.number("Image txt_watch")));
        // 304 runs off 60 balls: two more hundreds at 1.1 each; the rate's third rise stops at 0.5.
        bat.play(34, MatchTest.SIX);
        screen = d.screen();
        assertTrue(screen, screen.contains("\"RUNS 304\"") && screen.contains("\"BALLS 60/60\""));
        assertEquals(Difficulty.MIN_SPEED * 1.2f * 1.1f * 1.1f, Difficulty.minSpeed, 1e-3);
        assertEquals(Difficulty.MAX_SPEED * 1.2f * 1.1f * 1.1f, Difficulty.maxSpeed, 1e-3);
        assertEquals(0.5f, BallSpawner.spawnRate, 0);
    }
}
