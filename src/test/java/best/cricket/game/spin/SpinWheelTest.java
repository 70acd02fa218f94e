package best.cricket.game.spin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import best.cricket.game.Driver;
import best.cricket.game.SceneDump;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The prize wheel of the hub's wheel contest: a TRY turns it to a TRY slot and pays nothing. */
@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {
    @Test
    public void aTryStopsOnATrySlotAndTheSpinStays() throws Exception {
        Driver d = Driver.start(data -> data.getJSONObject("wheel").put("prize", new JSONObject().put("label", "TRY").put("amount", 0)));
        d.tap("SPIN  WHEEL");
        d.shows("TutorialScreen");
        d.back();
        // The server's answer waits while the test holds its data, so the stopped wheel stays.
        synchronized (Driver.server().data()) {
            assertTrue(d.tap("SPIN"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            // The contest's wheel is the last one printed (the hub shows one too).
            Matcher centre = Pattern.compile("(?m)^\\s*(\\d+) Image l_in").matcher(d.screen());
            String number = null;
            while (centre.find()) number = centre.group(1);
            // Ten whole turns and a TRY slot (0, 2 or 10 of 12, 30 degrees each).
            float turned = -3600 - SceneDump.find(d.stage(), number).getRotation();
            int slot = Math.round(turned / 30);
            assertEquals(slot * 30, turned, 0.1);
            assertTrue("a TRY slot: " + slot, slot == 0 || slot == 2 || slot == 10);
        }
        d.shows("TextButton \"SPIN\"", "Label \"5\"");
        JSONObject data = Driver.server().data();
        assertEquals(1, data.getJSONObject("wheel").getInt("spinCount"));
        assertEquals(5, data.getJSONObject("user").getInt("lives"));
    }
}
