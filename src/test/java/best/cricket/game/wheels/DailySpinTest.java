/*
 * Tests the daily bonus wheel that opens on launch when the server marks the bonus as pending.
 * launchWithBonus sets prize n for segment n, so the lives gained identify the segment chosen.
 * segment() reads the wheel face's rotation from the scene and maps it to a segment. The tests
 * cover a normal spin, a failing server reached through a redirected client address, and the
 * pending update dialog that follows the close.
 */
package best.cricket.game.wheels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.SceneDump;
import best.cricket.game.ui.ApkDownloadDialog;
import best.cricket.game.ui.DailySpinScreen;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.GameServer;

/** J9: the daily bonus wheel that opens on launch while the user's daily bonus is pending. */
@RunWith(RobolectricTestRunner.class)
public class DailySpinTest {
    private static Driver launchWithBonus(String updateAction) {
        return Driver.start(data -> {
            data.getJSONObject("user").put("dailyBonusPending", true);
            // Segment n gives n lives, so the hearts tell the segment the server chose.
            data.getJSONObject("dailySpin").put("prizes", new JSONArray("[0, 1, 2, 3, 4, 5, 6, 7]"));
            if (updateAction != null) data.put("update", new JSONObject().put("type", "Promo").put("action", updateAction));
        });
    }

    /** The segment under the pointer, from the turn of the wheel's face (8 segments of 45 degrees). */
    private static int segment(Driver d) {
        // The wheel face is the image printed as "back", found by its dump number.
        Matcher face = Pattern.compile("(?m)^\\s*(\\d+) Image back$").matcher(d.screen());
        assertTrue(face.find());
        float rotation = SceneDump.find(d.stage(), face.group(1)).getRotation();
        // The rotation is normalised into 0 to 360 before dividing by 45. For example, -100
        // becomes 260, which gives 5.78 and rounds to 6, and 350 rounds to 8, which the final % 8
        // folds to 0.
        return Math.round((rotation % 360 + 360) % 360 / 45) % 8;
    }

    @Test
    public void theWheelStopsOnTheServersSegmentAndShowsTheNewHearts() throws Exception {
        Driver d = launchWithBonus(null);
        d.shows("DAILY LUCKY SPIN");
        assertTrue(d.tap("SPIN TO WIN"));
        d.waitSeconds(0.3);
        Steps.skip(d, 2);

        String screen = d.shows("Come back tomorrow").replaceFirst("(?s).*DailySpinScreen", "");
        JSONObject user = Driver.server().data().getJSONObject("user");
        // The server started at 5 lives, and segment n pays n.
        assertEquals(5 + segment(d), user.getInt("lives"));
        assertTrue(screen, screen.contains("Label \"" + user.getInt("lives") + "\""));
        assertFalse(user.getBoolean("dailyBonusPending"));
        assertTrue(d.tap("OK"));
        assertFalse(d.screen().contains("DailySpinScreen"));
    }

    @Test
    public void aFailedRequestIsSentAgainOnceThenTheWheelStops() throws Exception {
        Driver d = launchWithBonus(null);
        d.shows("DAILY LUCKY SPIN");
        AtomicInteger spins = new AtomicInteger();
        // Port 0 lets the system choose a free loopback port. Every request gets a 500 with no
        // body, and only /spin requests are counted.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/spin")) spins.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // Sets the client address property named by GameServer.CLIENT so the game's requests go to
        // the failing server.
        System.setProperty(GameServer.CLIENT, "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            assertTrue(d.tap("SPIN TO WIN"));
            d.waitSeconds(0.5);
            Steps.skip(d, 2);
            String screen = d.shows("Come back tomorrow").replaceFirst("(?s).*DailySpinScreen", "");
            // Two /spin requests: the first and a single retry.
            assertEquals(2, spins.get());
            // It stops on the last known result (segment 0), and the hearts stay as they were.
            assertEquals(0, segment(d));
            assertTrue(screen, screen.contains("Label \"5\"") && screen.contains("TextButton \"OK\""));
        } finally {
            // The failing server is stopped even if an assertion fails, with no delay.
            failing.stop(0);
        }
    }

    @Test
    public void closingTheWheelOpensAPendingApkDownload() {
        Driver d = launchWithBonus("APK_DOWNLOAD");
        d.shows("DAILY LUCKY SPIN");
        Steps.tapImage(d, "btn_close");
        // The APK_DOWNLOAD action given to launchWithBonus is opened once the wheel closes.
        d.shows("ApkDownloadDialog");
        assertFalse(d.screen().contains(DailySpinScreen.class.getSimpleName()));
        assertTrue(d.launcher.game.getDialogs().stream().anyMatch(ApkDownloadDialog.class::isInstance));
    }
}
