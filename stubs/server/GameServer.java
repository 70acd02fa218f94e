/*
 * Stand-in for the game's server: a small HTTP server on 127.0.0.1 that answers every request of
 * the game's ApiClient from the data in one file, read at start (stubs/server/data.json, or the
 * file the setting cricket.server.data names), and changes that data, in memory, on the requests
 * that change it (entries, spins, joins, rewards, redeems, purchases, orders, feedback). Its port
 * comes from the setting cricket.server.port (0, the default, takes a free port); start() points
 * the game's setting cricket.server at it. Requests are POSTs of form fields; replies are JSON,
 * or text for rules and refusals (status 400, with the reason).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameServer {
    /** The settings (system properties): the port, the data file, and the game's server address. */
    public static final String PORT = "cricket.server.port", DATA = "cricket.server.data", CLIENT = "cricket.server";

    private HttpServer http;
    private int port;
    private final JSONObject data;
    private final Random random = new Random();

    private GameServer(int port, JSONObject data) {
        this.port = port;
        this.data = data;
    }

    /** Starts on the port and with the data file from the settings. */
    public static GameServer start() throws IOException {
        return start(Integer.getInteger(PORT, 0), new File(System.getProperty(DATA, "stubs/server/data.json")));
    }

    public static GameServer start(int port, File dataFile) throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad data file " + dataFile, e);
        }
        GameServer server = new GameServer(port, data);
        server.setReachable(true);
        System.setProperty(CLIENT, "http://127.0.0.1:" + server.port);
        return server;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** Offline, as for a phone without network, nothing listens; online, it listens on its port again. */
    public void setReachable(boolean reachable) throws IOException {
        if (!reachable) {
            stop();
        } else if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            port = http.getAddress().getPort();
            http.createContext("/", this::handle);
            http.start();
        }
    }

    /** The data as it stands now; changes are made under its lock. */
    public JSONObject data() {
        return data;
    }

    /** A request the server turns down, with the reason the game shows. */
    private static class Refused extends Exception {
        Refused(String reason) {
            super(reason);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> form = form(exchange);
            synchronized (data) {
                body = answer(exchange.getRequestURI().getPath().substring(1), form);
            }
        } catch (Refused e) {
            status = 400;
            body = e.getMessage();
        } catch (JSONException | RuntimeException e) {
            status = 500;
            body = "Server error: " + e;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        String text = bytes.toString("UTF-8");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) text = query + "&" + text;
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private String answer(String path, Map<String, String> form) throws JSONException, Refused {
        JSONObject user = user();
        switch (path) {
            case "user":
            case "profile": {
                JSONObject reply = new JSONObject().put("user", user).put("settings", data.optJSONObject("settings"))
                        .put("result", hourly());
                // At launch: a pending update, and the wheel contest that a notification may open.
                if ("true".equals(form.get("launch"))) reply.put("update", data.optJSONObject("update")).put("contest", wheel());
                return reply.toString();
            }
            case "transactions":
                return new JSONObject().put("transactions", list("transactions")).put("user", user).toString();
            case "contest":
                return new JSONObject().put("result", hourly()).put("user", user).toString();
            case "contest/previous":
                return list("previousResults").toString();
            case "contest/match": {
                // A match of an hourly re-participation is a free entry, paid for by the video.
                user.put("contestEntries", user.optInt("contestEntries") + 1);
                JSONObject hourly = data.getJSONObject("hourly");
                hourly.put("playerCount", hourly.optInt("playerCount") + 1);
                list("entries").put(new JSONObject().put("id", form.get("id")).put("contestId", hourly.optInt("contestId"))
                        .put("time", System.currentTimeMillis()));
                return new JSONObject().put("result", hourly()).put("user", user).toString();
            }
            case "wheel":
                return new JSONObject().put("contest", wheel()).put("user", user).toString();
            case "wheel/spin":
                return spin(user, form.get("contestId"));
            case "wheel/join": {
                JSONObject wheel = wheel();
                if (!"ENTER".equals(wheel.getString("action"))) throw new Refused("You have already joined this contest.");
                if (wheel.getInt("joinedPlayers") >= wheel.optInt("maxPlayers")) throw new Refused("This contest is full.");
                pay(user, "true".equals(form.get("free")) ? 0 : wheel.optInt("entryFee"));
                JSONArray players = data.getJSONObject("league").getJSONArray("players");
                players.put(new JSONObject().put("id", user.optLong("id")).put("name", user.optString("name"))
                        .put("rank", players.length() + 1).put("score", 0).put("playId", form.get("id")));
                return new JSONObject().put("contest", wheel()).put("user", user).toString();
            }
            case "score":
                return score(user, form);
            case "wheel/results":
                return list("wheelResults").toString();
            case "league":
                return league(form.get("userId"), form.get("leagueId"));
            case "rules": {
                String rules = data.getJSONObject("rules").optString(String.valueOf(form.get("key")), null);
                if (rules == null) throw new Refused("No rules for " + form.get("key") + ".");
                return rules;
            }
            case "reward": {
                JSONArray products = new JSONArray();
                JSONArray all = list("products");
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).optString("kind").equals(form.get("kind"))) products.put(all.getJSONObject(i));
                }
                if (products.length() == 0) throw new Refused("No offer for " + form.get("kind") + ".");
                return new JSONObject().put("products", products).put("user", user).toString();
            }
            case "reward/share": {
                int lives = data.getJSONObject("rewards").optInt("share");
                user.put("lives", user.optInt("lives") + lives);
                record("Share reward", "+" + lives);
                return new JSONObject().put("user", user).toString();
            }
            case "verify": {
                // The number the verification service verified; the first one earns the reward.
                if (user.isNull("mobileNumber")) {
                    int lives = data.getJSONObject("rewards").optInt("verify");
                    user.put("lives", user.optInt("lives") + lives);
                    record("Mobile verification reward", "+" + lives);
                }
                return new JSONObject().put("user", user.put("mobileNumber", form.get("mobile"))).toString();
            }
            case "spin": {
                if (!user.optBoolean("dailyBonusPending")) throw new Refused("The daily spin is used up.");
                JSONArray prizes = data.getJSONObject("dailySpin").getJSONArray("prizes");
                int segment = random.nextInt(prizes.length());
                user.put("lives", user.optInt("lives") + prizes.getInt(segment)).put("dailyBonusPending", false);
                return new JSONObject().put("spinResult", segment).put("hearts", user.getInt("lives")).put("user", user).toString();
            }
            case "feedback": {
                if (String.valueOf(form.get("message")).trim().isEmpty()) throw new Refused("Please write your feedback.");
                list("feedback").put(new JSONObject().put("message", form.get("message")).put("mobile", form.get("mobile"))
                        .put("time", System.currentTimeMillis()));
                return new JSONObject().toString();
            }
            case "redeem":
                return redeem(user, form);
            case "purchase":
                return purchase(user, form);
            case "payment/paytm": {
                JSONObject product = product(form.get("productId"));
                String orderId = "ORDER" + (list("orders").length() + 1);
                list("orders").put(new JSONObject().put("orderId", orderId).put("productId", product.getInt("productId"))
                        .put("status", "PENDING"));
                return new JSONObject().put("orderId", orderId).toString();
            }
            default:
                throw new Refused("No such request: " + path);
        }
    }

    /** The user with the end times of the current hourly contest and of today. */
    private JSONObject user() throws JSONException {
        JSONObject user = data.getJSONObject("user");
        long now = System.currentTimeMillis();
        long period = data.getJSONObject("hourly").optLong("periodMinutes", 60) * 60000;
        user.put("contestEndTime", (now / period + 1) * period);
        user.put("dailyEndTime", LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return user;
    }

    /** The user's standing in the hourly contest, with the time left until it ends. */
    private JSONObject hourly() throws JSONException {
        JSONObject user = user();
        JSONObject result = new JSONObject(data.getJSONObject("hourly").toString());
        result.put("name", user.optString("name")).put("imageUrl", user.opt("photoUrl"))
                .put("currency", user.optString("currency"))
                .put("remainingTime", user.getLong("contestEndTime") - System.currentTimeMillis());
        if (user.optInt("contestEntries") == 0) result.put("rank", 0);
        return result;
    }

    /**
     * The lucky wheel contest; its players are the league's, and a player in it sees the standing
     * and has the place in the league's list as the current entry.
     */
    private JSONObject wheel() throws JSONException {
        JSONObject wheel = data.getJSONObject("wheel");
        JSONArray players = data.getJSONObject("league").getJSONArray("players");
        wheel.remove("currentEntry");
        for (int i = 0; i < players.length(); i++) {
            if (players.getJSONObject(i).optLong("id") == data.getJSONObject("user").optLong("id")) {
                wheel.put("currentEntry", new JSONObject().put("rank", i + 1));
            }
        }
        return wheel.put("joinedPlayers", players.length()).put("action", wheel.has("currentEntry") ? "LEADERBOARD" : "ENTER");
    }

    /** Pays the prize the wheel shows, uses the spin (a "TRY" gives it back) and sets the next prize. */
    private String spin(JSONObject user, String contestId) throws JSONException, Refused {
        JSONObject wheel = wheel();
        if (!String.valueOf(wheel.optInt("id")).equals(contestId)) throw new Refused("No such contest.");
        if (wheel.optInt("spinCount") <= 0) throw new Refused("No spins left.");
        if (award(user, wheel.getJSONObject("prize"))) wheel.put("spinCount", wheel.optInt("spinCount") - 1);
        JSONArray prizes = wheel.getJSONArray("prizes");
        wheel.put("prize", prizes.getJSONObject(random.nextInt(prizes.length())));
        return new JSONObject().put("contest", wheel).put("user", user).toString();
    }

    /** Pays a wheel prize: lives or Paytm cash; a "TRY" pays nothing and returns false. */
    private boolean award(JSONObject user, JSONObject prize) throws JSONException {
        int amount = prize.optInt("amount");
        switch (prize.optString("label")) {
            case "LIFE":
                user.put("lives", user.optInt("lives") + amount);
                return true;
            case "PAYTM_CASH":
                user.put("rupeeBalance", money(user.optDouble("rupeeBalance", 0) + amount));
                record("Lucky wheel prize", "+" + amount);
                return true;
            default:
                return false;
        }
    }

    /**
     * Keeps a match's score: the best score, the hourly contest's score and strike rate for an
     * hourly entry that beats its score, and the league player's for a lucky wheel play, which
     * ranks the league by score and wins a wheel prize when it reaches the target (the reply's
     * event; the reply's contest has the new place). The lives spent on continues ("continues")
     * are taken.
     */
    private String score(JSONObject user, Map<String, String> form) throws JSONException {
        int runs = Integer.parseInt(String.valueOf(form.get("runs"))), balls = Integer.parseInt(String.valueOf(form.get("balls")));
        String id = String.valueOf(form.get("id"));
        JSONObject reply = new JSONObject();
        user.put("bestScore", Math.max(user.optInt("bestScore"), runs));
        user.put("lives", Math.max(0, user.optInt("lives") - Integer.parseInt(form.getOrDefault("continues", "0"))));
        JSONArray entries = list("entries");
        for (int i = 0; i < entries.length(); i++) {
            if (id.equals(entries.getJSONObject(i).optString("id"))) {
                JSONObject hourly = data.getJSONObject("hourly");
                if (runs > hourly.optInt("score")) hourly.put("score", runs).put("strikeRate", Math.round(runs * 10000.0 / balls) / 100.0);
            }
        }
        JSONArray players = data.getJSONObject("league").getJSONArray("players");
        List<JSONObject> ranked = new ArrayList<>();
        boolean wheelPlay = false;
        for (int i = 0; i < players.length(); i++) {
            JSONObject player = players.getJSONObject(i);
            ranked.add(player);
            if (id.equals(player.optString("playId"))) {
                player.put("score", Math.max(player.optInt("score"), runs));
                wheelPlay = true;
                if (runs >= user.optInt("wheelTargetRuns")) {
                    JSONArray prizes = data.getJSONObject("wheel").getJSONArray("prizes");
                    JSONObject prize = prizes.getJSONObject(random.nextInt(prizes.length()));
                    award(user, prize);
                    reply.put("event", new JSONObject().put("type", prize.optString("label")).put("value", prize.optInt("amount")));
                }
            }
        }
        if (wheelPlay) {
            ranked.sort(Comparator.comparingInt((JSONObject player) -> -player.optInt("score")));
            for (int i = 0; i < ranked.size(); i++) players.put(i, ranked.get(i).put("rank", i + 1));
            reply.put("contest", wheel());
        }
        return reply.put("user", user).toString();
    }

    /**
     * The league's standing as the user sees it: the user's own name and rank on top. It is the
     * wheel's league, or the one that "leagues" holds under the id asked for (the hourly contest's).
     */
    private String league(String userId, String leagueId) throws JSONException {
        JSONObject leagues = data.optJSONObject("leagues");
        JSONObject league = new JSONObject((leagues != null && leagues.has(leagueId)
                ? leagues.getJSONObject(leagueId) : data.getJSONObject("league")).toString());
        JSONArray players = league.getJSONArray("players");
        league.put("rank", 0);
        for (int i = 0; i < players.length(); i++) {
            JSONObject player = players.getJSONObject(i);
            if (String.valueOf(player.optLong("id")).equals(userId)) {
                league.put("name", player.optString("name")).put("rank", player.optInt("rank"));
            }
        }
        return league.put("maxPlayers", data.getJSONObject("wheel").optInt("maxPlayers")).toString();
    }

    /** Pays out to Paytm (rupees, to a 10-digit number) or PayPal (dollars, from the balance in cents). */
    private String redeem(JSONObject user, Map<String, String> form) throws JSONException, Refused {
        int amount = Integer.parseInt(String.valueOf(form.get("amount")));
        String account = String.valueOf(form.get("account")).trim();
        boolean paytm = "PAYTM".equals(form.get("method"));
        if (amount <= 0) throw new Refused("Choose an amount to redeem.");
        if (paytm ? !account.matches("[0-9]{10}") : account.isEmpty()) throw new Refused("Enter a valid account.");
        String key = paytm ? "rupeeBalance" : "paypalBalance";
        double cost = paytm ? amount : amount * 100.0;
        if (user.optDouble(key, 0) < cost) throw new Refused("Your balance is too low for this amount.");
        user.put(key, money(user.optDouble(key, 0) - cost));
        String money = paytm ? "Rs " + amount : "$" + amount;
        record("Redeemed " + money + " to " + account, "-" + amount);
        list("redemptions").put(new JSONObject().put("account", account).put("amount", amount).put("method", form.get("method")));
        return new JSONObject().put("message", "Your request to redeem " + money + " to " + account
                + " has been received. It will reach you within 48 hours.").put("user", user).toString();
    }

    /**
     * Buys a product from the wallet (rupees or PayPal cents); bought Remove Ads is kept on the
     * user ("adsRemoved") and offered no more.
     */
    private String purchase(JSONObject user, Map<String, String> form) throws JSONException, Refused {
        JSONObject product = product(form.get("productId"));
        double price = product.optDouble("price", 0);
        String wallet = String.valueOf(form.get("wallet"));
        if (wallet.equals("WALLET") || wallet.equals("PAYPAL_WALLET")) {
            String key = wallet.equals("WALLET") ? "rupeeBalance" : "paypalBalance";
            double cost = wallet.equals("WALLET") ? price : price * 100;
            if (user.optDouble(key, 0) < cost) throw new Refused("Your balance is too low for this product.");
            user.put(key, money(user.optDouble(key, 0) - cost));
        } else {
            throw new Refused("Unknown wallet " + wallet + ".");
        }
        user.put("lives", user.optInt("lives") + product.optInt("lifeCount"));
        if ("NO_ADS".equals(product.optString("kind"))) user.put("adsRemoved", true).remove("removeAdsProduct");
        record(product.optString("title"), "-" + product.opt("price"));
        return new JSONObject().put("user", user).toString();
    }

    private JSONObject product(String productId) throws JSONException, Refused {
        JSONArray products = list("products");
        for (int i = 0; i < products.length(); i++) {
            if (String.valueOf(products.getJSONObject(i).optInt("productId")).equals(productId)) return products.getJSONObject(i);
        }
        throw new Refused("No such product.");
    }

    private void pay(JSONObject user, int lives) throws JSONException, Refused {
        if (user.optInt("lives") < lives) throw new Refused("You need " + lives + " lives to enter.");
        user.put("lives", user.optInt("lives") - lives);
    }

    /** A row of the account summary. */
    private void record(String description, String amount) throws JSONException {
        list("transactions").put(new JSONObject().put("timestamp", "" + System.currentTimeMillis())
                .put("description", description).put("amount", amount));
    }

    /** A sum of money, without a fraction when it is whole. */
    private static Object money(double value) {
        return value == Math.rint(value) ? (Object) (long) value : (Object) value;
    }

    private JSONArray list(String key) throws JSONException {
        if (!data.has(key)) data.put(key, new JSONArray());
        return data.getJSONArray(key);
    }
}
