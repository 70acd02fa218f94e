/*
 * The lucky wheel contest as the server sends it (Game.contest): spins left with the prize the
 * next spin gives, the entry fee, the players and the action ("ENTER" before joining).
 */
package best.cricket.game.core;

import best.cricket.game.spin.ContestEntry;

import org.json.JSONObject;

public class Contest {
    private final JSONObject json;

    public Contest(JSONObject json) {
        this.json = json;
    }

    public int getId() { return json.optInt("id"); }

    public String getAction() { return json.optString("action"); }

    public String getDescription() { return json.optString("description"); }

    public String getRules() { return json.optString("rules"); }

    public int getEntryFee() { return json.optInt("entryFee"); }

    public int getJoinedPlayers() { return json.optInt("joinedPlayers"); }

    public int getMaxPlayers() { return json.optInt("maxPlayers"); }

    public int getSpinCount() { return json.optInt("spinCount"); }

    /** The label of the wheel segment the next spin stops on, such as "LIFE". */
    public String getPrizeIndex() { return json.optJSONObject("prize").optString("label"); }

    public int getPrizeAmount() { return json.optJSONObject("prize").optInt("amount"); }

    public ContestEntry getCurrentEntry() { return entry("currentEntry"); }

    public ContestEntry getLastEntry() { return entry("lastEntry"); }

    private ContestEntry entry(String key) {
        JSONObject e = json.optJSONObject(key);
        if (e == null) return null;
        ContestEntry entry = new ContestEntry();
        entry.setRank(e.optInt("rank"));
        return entry;
    }
}
