/*
 * The game's client for its server. Each request is an HTTP POST of form fields to
 * <server>/<path>, sent on a background thread; <server> is the setting cricket.server (a system
 * property, default http://127.0.0.1:8080). A reply with status 200 that is a JSON object is kept
 * where the screens read it (see store) before onSuccess gets it; other replies (lists, plain text)
 * go to onSuccess as they are. A request that does not reach the server is a network failure, any
 * other status a server error whose text is the reply; each request reports them to the Callback
 * methods its callers override. Callbacks run on the background thread.
 */
package best.cricket.game.network;

import best.cricket.game.MainGame;
import best.cricket.game.core.Callback;
import best.cricket.game.core.Contest;
import best.cricket.game.core.ContestResult;
import best.cricket.game.core.Game;
import best.cricket.game.core.LeagueStats;
import best.cricket.game.core.Player;
import best.cricket.game.core.Transaction;
import best.cricket.game.spin.Product;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.ui.PaymentScreen;
import best.cricket.game.ui.StatusPanel;
import best.cricket.game.util.Pricing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public class ApiClient {
    /** The setting (a system property) that holds the server's address. */
    public static final String SERVER = "cricket.server";

    /*
     * The callback methods a request's callers override, for a network failure / a server error:
     * onNetworkError/onServerError, onFailure/onError, onNetworkError/onError, onNoInternet/onFailure
     * and onFailure/onTimeout.
     */
    private static final int NETWORK_SERVER = 0, FAILURE_ERROR = 1, NETWORK_ERROR = 2, NO_INTERNET = 3,
            FAILURE_TIMEOUT = 4;

    private final MainGame game;

    public ApiClient(MainGame game) {
        this.game = game;
    }

    public ApiClient(ScreenHost host) {
        this(host.game);
    }

    /** The user with balances, lives, ranks and end times; at launch also a pending update. */
    public void fetchUserData(boolean launch, Callback<String> callback) {
        post("user", NETWORK_SERVER, callback, "launch", "" + launch);
    }

    public void fetchProfile(boolean withFriends, Callback<String> callback) {
        post("profile", FAILURE_ERROR, callback, "friends", "" + withFriends);
    }

    public void fetchAccountSummary(Callback<String> callback) {
        post("transactions", FAILURE_ERROR, callback);
    }

    /** The hourly contest: the user's standing (Game.data) and its end time. */
    public void fetchContest(Callback<String> callback) {
        post("contest", NETWORK_SERVER, callback);
    }

    /** The user's earlier hourly results, a JSON list. */
    public void fetchContestResults(Callback<String> callback) {
        post("contest/previous", FAILURE_ERROR, callback);
    }

    /** An entry of the lucky wheel contest under the given id (the share's free entry), as joinContest. */
    public void createEntry(String entryId, boolean free, Callback<String> callback) {
        joinContest(entryId, free, callback);
    }

    /** The match of an hourly re-participation, under the given id. */
    public void createMatch(String matchId, Callback<String> callback) {
        post("contest/match", NETWORK_SERVER, callback, "id", matchId);
    }

    /** The lucky wheel contest (Game.contest). */
    public void fetchWheelContest(Callback<String> callback) {
        post("wheel", NETWORK_SERVER, callback);
    }

    /** One spin of the contest's wheel: the server pays the prize the contest showed. */
    public void spinWheel(String contestId, Callback<String> callback) {
        post("wheel/spin", NETWORK_SERVER, callback, "contestId", contestId);
    }

    /** Joins the wheel contest for the entry fee (free: no fee), playing under the given id. */
    public void joinContest(String playId, boolean free, Callback<String> callback) {
        post("wheel/join", NETWORK_SERVER, callback, "id", playId, "free", "" + free);
    }

    public void enterContest(String playId, boolean free, Callback<String> callback) {
        joinContest(playId, free, callback);
    }

    /**
     * The score of a finished match under its id (an hourly entry or a lucky wheel play); a lucky
     * wheel play that reached its target wins a prize, which comes back as the match's event.
     */
    public void submitScore(String matchId, int runs, int balls, int continues, Callback<String> callback) {
        post("score", NETWORK_SERVER, callback, "id", matchId, "runs", "" + runs, "balls", "" + balls,
                "continues", "" + continues);
    }

    /** The user's lucky wheel results, a JSON list. */
    public void request(Callback<String> callback) {
        post("wheel/results", NO_INTERNET, callback);
    }

    /** A league's standing, a JSON object. */
    public void fetchLeague(int userId, int leagueId, Callback<String> callback) {
        post("league", FAILURE_TIMEOUT, callback, "userId", "" + userId, "leagueId", "" + leagueId);
    }

    /** The rules text under the given key. */
    public void fetchRules(String key, Callback<String> callback) {
        post("rules", FAILURE_TIMEOUT, callback, "key", key);
    }

    /** The shop's offer of the given kind ("LIFE": the life packs, Game.getProducts). */
    public void requestReward(String kind, Callback<String> callback) {
        post("reward", NETWORK_SERVER, callback, "kind", kind);
    }

    public void claimReward(String kind, Callback<String> callback) {
        requestReward(kind, callback);
    }

    /** The reward for a share on Facebook. */
    public void claimShareReward(Callback<String> callback) {
        post("reward/share", FAILURE_ERROR, callback);
    }

    /** The daily bonus spin: the segment the wheel stops at and the new hearts, a JSON object. */
    public void fetchSpin(Callback<String> callback) {
        post("spin", FAILURE_ERROR, callback);
    }

    /** The mobile number the verification verified; the server keeps it and gives its reward once. */
    public void verifyMobile(String mobileNumber, Callback<String> callback) {
        post("verify", NETWORK_SERVER, callback, "mobile", mobileNumber);
    }

    public void submitFeedback(String message, String mobileNumber, Callback<String> callback) {
        post("feedback", NETWORK_SERVER, callback, "message", message, "mobile", mobileNumber);
    }

    /** Pays the amount out to a PayPal id; the server's text comes back in both outcomes. */
    public void redeemPaypal(String paypalId, int amount, String method, Callback<String> callback) {
        post("redeem", NETWORK_ERROR, callback, "account", paypalId, "amount", "" + amount, "method", method);
    }

    /** Pays the amount out to a Paytm mobile number. */
    public void redeemPaytm(String mobileNumber, int amount, String method, Callback<String> callback) {
        post("redeem", NETWORK_ERROR, callback, "account", mobileNumber, "amount", "" + amount, "method", method);
    }

    /** Buys a product with the user's wallet ("WALLET": rupees, "PAYPAL_WALLET": PayPal cents). */
    public void purchaseWithWallet(String wallet, String coupon, String productId, String title, String txnId,
            String orderId, String source, Callback<String> callback) {
        post("purchase", FAILURE_ERROR, callback, "wallet", wallet, "coupon", coupon, "productId", productId,
                "title", title, "txnId", txnId, "orderId", orderId, "source", source);
    }

    /**
     * Asks the server for a Paytm order for the product and hands it to Paytm, which is a stand-in
     * that never takes the payment: the wait panel closes with a message and the screen stays.
     */
    public void startPaytmPayment(Product product, final StatusPanel waitDialog, PaymentScreen screen) {
        post("payment/paytm", NETWORK_SERVER, new Callback<String>() {
            @Override
            public void onSuccess(String order) {
                finish("Payment not completed.");
            }

            @Override
            public void onNetworkError(String message) {
                finish("Please check your internet.");
            }

            @Override
            public void onServerError(String message) {
                finish("Server error.");
            }

            private void finish(final String message) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        waitDialog.hide();
                        game.platform.showToast(message);
                    }
                });
            }
        }, "productId", "" + product.getProductId());
    }

    private void post(final String path, final int style, final Callback<String> callback, final String... fields) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(path, style, callback, fields);
            }
        }, "ApiClient " + path).start();
    }

    private static void send(String path, int style, Callback<String> callback, String... fields) {
        int status;
        String reply;
        try {
            URL url = new URL(System.getProperty(SERVER, "http://127.0.0.1:8080") + "/" + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(fields[i]).append('=').append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            reply = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
        } catch (IOException e) {
            fail(callback, style, true, "" + e);
            return;
        }
        if (status != HttpURLConnection.HTTP_OK) {
            fail(callback, style, false, reply);
            return;
        }
        if (reply.startsWith("{")) {
            try {
                reply = store(new JSONObject(reply), reply);
            } catch (JSONException e) {
                fail(callback, style, false, "" + e);
                return;
            }
        }
        callback.onSuccess(reply);
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (InputStream input = in) {
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return out.toString("UTF-8").trim();
    }

    private static void fail(Callback<String> callback, int style, boolean network, String message) {
        switch (style) {
            case FAILURE_ERROR:
                if (network) callback.onFailure(message); else callback.onError(message);
                break;
            case NETWORK_ERROR:
                if (network) callback.onNetworkError(message); else callback.onError(message);
                break;
            case NO_INTERNET:
                if (network) callback.onNoInternet(message); else callback.onFailure(message);
                break;
            case FAILURE_TIMEOUT:
                if (network) callback.onFailure(message); else callback.onTimeout(message);
                break;
            default:
                if (network) callback.onNetworkError(message); else callback.onServerError(message);
        }
    }

    /**
     * Keeps what a reply object brings where the screens read it: "user" (Game.user, and its
     * balances in Pricing for the hub), "contest" (Game.contest and its league), "event" (the
     * prize of the match just played, on Game.match), "result"
     * (Game.data), "transactions", "products", "settings" (stored in Pricing) and "update" (a
     * pending update). Returns the reply's "message" when it has one, else the reply.
     */
    private static String store(JSONObject reply, String text) throws JSONException {
        JSONObject user = reply.optJSONObject("user");
        if (user != null) {
            Game.setUser(new Player(user));
            Pricing.getInstance().set("DollarBalance", user.optString("paypalBalance", "0"));
            Pricing.getInstance().set("RupeeBalance", user.optString("rupeeBalance", "0"));
        }
        JSONObject contest = reply.optJSONObject("contest");
        if (contest != null) {
            Game.contest = new Contest(contest);
            Game.leagueStats = new LeagueStats(Game.contest.getId(), Game.contest.getMaxPlayers(),
                    Game.contest.getJoinedPlayers());
        }
        JSONObject event = reply.optJSONObject("event");
        if (event != null && Game.match != null) {
            Game.match.eventType = event.optString("type");
            Game.match.eventValue = event.optInt("value");
        }
        JSONObject result = reply.optJSONObject("result");
        if (result != null) Game.data = new ContestResult(result);
        JSONArray list = reply.optJSONArray("transactions");
        if (list != null) {
            Array<Transaction> transactions = new Array<>();
            for (int i = 0; i < list.length(); i++) transactions.add(new Transaction(list.getJSONObject(i)));
            Game.transactions = transactions;
        }
        list = reply.optJSONArray("products");
        if (list != null) {
            Array<Product> products = new Array<>();
            for (int i = 0; i < list.length(); i++) products.add(new Product(list.getJSONObject(i)));
            Game.setProducts(products);
        }
        JSONObject settings = reply.optJSONObject("settings");
        if (settings != null) {
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Pricing.getInstance().set(key, settings.getString(key));
            }
        }
        JSONObject update = reply.optJSONObject("update");
        if (update != null) {
            Game.updatePending = true;
            Game.updateType = update.optString("type", "Update");
            Game.updateAction = update.optString("action");
            Game.updateMode = update.optString("mode");
            Game.updateUrl = update.optString("url");
            Game.updateCancelable = update.optString("cancelable", "true");
            Game.updateIconUrl = update.isNull("iconUrl") ? null : update.optString("iconUrl");
            Game.updateMessage = update.optString("message");
            Game.updateButtonText = update.optString("buttonText", "UPDATE");
            Game.homeTitle = update.optString("title");
            Game.homeDescription = update.optString("description");
            Game.downloadButtonText = update.optString("buttonText", "DOWNLOAD");
        }
        return reply.has("message") ? reply.getString("message") : text;
    }
}
