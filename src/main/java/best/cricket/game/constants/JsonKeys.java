/*
 * The JSON keys of the server replies that the game's own code parses; the game server's data
 * file uses the same names.
 */
package best.cricket.game.constants;

public class JsonKeys {
    // Previous hourly results (an array of these).
    public static final String CONTEST_ID = "contestId";
    public static final String RANK = "rank";
    public static final String PRIZE = "prize";
    public static final String SCORE = "score";
    public static final String TOTAL_PLAYERS = "totalPlayers";
    public static final String WINNER_COUNT = "winnerCount";
    public static final String RESULT_DECLARED = "resultDeclared";

    // Lucky wheel results (an array of these).
    public static final String LIVES = "lives";
    public static final String TRIES = "tries";
    public static final String RATIO = "ratio";
    public static final String EXTRA = "extra";
    public static final String BONUS = "bonus";
    public static final String TIMEOUT = "timeout";

    // A league and its players.
    public static final String data = "data";
    public static final String id = "id";
    public static final String name = "name";
    public static final String imageUrl = "imageUrl";
    public static final String rank = "rank";
    public static final String points = "points";
    public static final String wins = "wins";
    public static final String ready = "ready";
    public static final String players = "players";
    public static final String score = "score";
    public static final String luckyWheel = "luckyWheel";

    // The daily spin.
    public static final String KEY_SPIN_RESULT = "spinResult";
    public static final String KEY_HEARTS = "hearts";
}
