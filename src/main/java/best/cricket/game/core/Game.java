/*
 * The game's shared state: what the server last sent (filled by ApiClient), what the platform
 * and the start set (launch, notification and update flags), and flags the screens hand to each
 * other. Every field is static; Game.instance serves the few callers that use an instance.
 * The user is one Player object under all the names the screens read it by (see setUser).
 */
package best.cricket.game.core;

import best.cricket.game.spin.Product;

import com.badlogic.gdx.utils.Array;

import org.json.JSONObject;

public class Game {
    public static final Game instance = new Game();

    // Match event types (also wheel prize labels), match formats and video placements
    public static final String WICKET_EVENT = "LIFE", FOUR_EVENT = "FOUR", SIX_EVENT = "SIX";
    public static String shortFormat = "SHORT", longFormat = "LONG";
    /** The rewarded video that re-enters the hourly contest, and the one that continues a match. */
    public static String videoPlacement = "HOURLY", VIDEO = "CONTINUE";
    public static String dailyLeaderboardId = "DAILY", weeklyLeaderboardId = "WEEKLY";

    // From the server
    public static Player user, player, profile, GameFlags, gameFlags, flags, session;
    public static Contest contest;
    public static ContestResult data;
    /** No league seen until the wheel contest is fetched. */
    public static LeagueStats leagueStats = new LeagueStats(0, 0, 0);
    public static Array<Transaction> transactions;
    private static Array<Product> products = new Array<>();

    // The last match
    public static MatchStats match, lastMatch, matchStats;

    // Launch, notification and update flags (set by the start, the platform and the server's user)
    public static boolean justLaunched, showLaunchPrompts, openWheel, openContest, showContestDialog;
    public static boolean contestPromptPending, refreshRequested, homeReadyNotified;
    public static boolean startupDone, backgroundStartupDone;
    public static String notificationType;
    public static boolean updatePending;
    public static String updateType, updateAction, updateMode, updateUrl, updateCancelable = "true";
    public static String updateIconUrl, updateMessage, updateButtonText;
    public static String homeTitle, homeDescription, downloadButtonText;
    public static volatile int downloadProgress;
    public static boolean downloadRequested;

    // Flags the screens set for each other
    /** The hub while it is showing (set in its onResume, cleared in onHide). */
    public static Object homeScreen;
    public static boolean awaitingLifeForEntry, showLiveButton, leagueJoined, buyLifeShown, replay;
    public static boolean purchaseRefreshPending, mobileVerified, verifyMobilePending, verifyRequested;
    public static boolean mobileVerifyRequested, mobileVerifyPending;

    static {
        setUser(new Player(new JSONObject()));
    }

    /** Makes p the user under every name the screens read it by. */
    public static void setUser(Player p) {
        user = player = profile = GameFlags = gameFlags = flags = session = p;
    }

    public static void setProducts(Array<Product> list) {
        products = list;
    }

    /** The life shop's packs, as the server last sent them. */
    public Array<Product> getProducts() {
        return products;
    }

    /** Paytm and web payments are offered to rupee users. */
    public boolean showRegionalPayments() {
        return user.usesRupees();
    }

    public boolean showWallet() {
        return user.usesDollar();
    }
}
