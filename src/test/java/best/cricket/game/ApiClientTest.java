package best.cricket.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import best.cricket.game.core.Callback;
import best.cricket.game.core.Game;
import best.cricket.game.network.ApiClient;
import best.cricket.game.util.Pricing;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.GameServer;

/** The game's server client against the server stand-in, in the running game. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private GameServer server;
    private ApiClient client;
    /** What the callback was told: the method's name and its text. */
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private final Callback<String> callback = new Callback<String>() {
        @Override
        public void onSuccess(String result) {
            reports.add("onSuccess " + result);
        }

        @Override
        public void onNetworkError(String message) {
            reports.add("onNetworkError " + message);
        }

        @Override
        public void onServerError(String message) {
            reports.add("onServerError " + message);
        }

        @Override
        public void onError(String message) {
            reports.add("onError " + message);
        }
    };

    @Before
    public void startGame() {
        client = new ApiClient(new Driver().launcher.game);
        server = Driver.server();
    }

    private String report() throws InterruptedException {
        String report = reports.poll(10, TimeUnit.SECONDS);
        return report == null ? "nothing" : report;
    }

    private JSONObject serverUser() throws Exception {
        return server.data().getJSONObject("user");
    }

    @Test
    public void fetchUserDataFillsTheUserAndTellsServerErrorsFromNetworkFailures() throws Exception {
        client.fetchUserData(false, callback);
        assertTrue(report().startsWith("onSuccess {"));
        assertEquals(serverUser().getInt("lives"), Game.user.getLives());
        assertEquals(serverUser().getString("name"), Game.flags.getName());
        assertTrue(Game.user.usesRupees());
        assertEquals(serverUser().getString("rupeeBalance"), Pricing.getInstance().getRupeeBalance());

        client.spinWheel("999", callback);
        assertEquals("onServerError No such contest.", report());

        server.stop();
        client.fetchUserData(false, callback);
        assertTrue(report().startsWith("onNetworkError "));
    }

    @Test
    public void redeemPaysOutFromTheServersBalanceOnlyWhenItCovers() throws Exception {
        client.redeemPaytm("9876543210", 20, "PAYTM", callback);
        String report = report();
        assertTrue(report, report.startsWith("onSuccess Your request to redeem Rs 20 to 9876543210"));
        assertEquals(100, serverUser().getInt("rupeeBalance"));
        assertEquals(100, Game.user.getRupeeBalance(), 0);

        client.redeemPaytm("9876543210", 500, "PAYTM", callback);
        assertEquals("onError Your balance is too low for this amount.", report());
        assertEquals(100, serverUser().getInt("rupeeBalance"));
    }
}
