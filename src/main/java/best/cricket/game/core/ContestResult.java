/*
 * The user's standing in the hourly contest as the server sends it (Game.data): rank, prize,
 * score, players and the time left in milliseconds.
 */
package best.cricket.game.core;

import org.json.JSONObject;

/**
 * Each getter reads its key from the wrapped server object on every call, so a missing number
 * reads as 0.
 */
public class ContestResult {
    private final JSONObject json;

    public ContestResult(JSONObject json) {
        this.json = json;
    }

    public int getContestId() { return json.optInt("contestId"); }

    public String getContestType() { return json.optString("contestType"); }

    public String getName() { return json.optString("name"); }

    /**
     * isNull is true both for an absent key and for JSON null, so either case yields null rather
     * than a text.
     */
    public String getImageUrl() { return json.isNull("imageUrl") ? null : json.optString("imageUrl"); }

    public int getRank() { return json.optInt("rank"); }

    public int getPrize() { return json.optInt("prize"); }

    public int getScore() { return json.optInt("score"); }

    /**
     * The stored double is narrowed to float, and a missing key gives 0.
     */
    public float getStrikeRate() { return (float) json.optDouble("strikeRate", 0); }

    public int getMaxPlayers() { return json.optInt("maxPlayers"); }

    public int getPlayerCount() { return json.optInt("playerCount"); }

    public int getTotalWinnings() { return json.optInt("totalWinnings"); }

    public long getRemainingTime() { return json.optLong("remainingTime"); }

    /**
     * A missing currency reads as an empty text, so this is then false.
     */
    public boolean isDollar() { return "DOLLAR".equals(json.optString("currency")); }
}
