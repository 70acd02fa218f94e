package best.cricket.game.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.home.GameScreen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A lucky wheel match, entered from the hub's wheel contest: the run target comes first, and
 * reaching it wins a free spin of the wheel, which pays the prize the server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeSpinTest {
    @Test
    public void reachingTheTargetWinsAFreeSpin() throws Exception {
        Driver d = Driver.start(data -> {
            JSONObject life = new JSONObject().put("label", "LIFE").put("amount", 5);
            data.getJSONObject("wheel").put("spinCount", 0).put("prize", life).put("prizes", new JSONArray().put(life));
            data.getJSONObject("user").put("continues", 0).put("videoAd", JSONObject.NULL);
        });
        Batting hub = new Batting(d, false);
        assertTrue(d.tap("SPIN  WHEEL"));
        for (int i = 0; i < 5 && d.screen().contains("TutorialScreen"); i++) d.tap(hub.number("ImageButton btn_(next|got)"));
        assertTrue(d.tap("Entry 2"));
        assertTrue(d.until(() -> d.currentScreen() instanceof GameScreen));
        assertTrue(d.screen().contains("\"Score 30 runs and get 1 free entry in lucky wheel.\""));
        Batting bat = new Batting(d, true);
        bat.play(1, MatchTest.FOUR);
        assertTrue(d.screen().contains("\"BALLS 0/60\""));
        assertTrue(d.tap("OK"));
        bat.play(8, MatchTest.FOUR);
        bat.play(1, 0);
        // The server took the entry fee of 2 from 5 lives and paid the prize of 5: the wheel adds it.
        String screen = d.shows("FreeSpinDialog");
        assertTrue(screen, screen.matches("(?s).*FreeSpinDialog.*\"3\".*\"TARGET\".*\"30\".*\"32\".*\"9/60\".*\"355.56\".*"));
        assertEquals(8, Driver.server().data().getJSONObject("user").getInt("lives"));
        assertTrue(d.tap("SPIN"));
        for (int i = 0; i < 20 && !d.screen().contains("TextButton \"OK\""); i++) Batting.frames(1);
        assertTrue(d.screen().matches("(?s).*FreeSpinDialog.*\"8\".*TextButton \"OK\".*"));
        assertTrue(d.tap("OK"));
        assertTrue(d.screen(), d.screen().matches("(?s)== HomeScreen.*\"8\".*icon_heart.*"));
    }
}
