/*
 * One row of the user's account summary as the server sends it: the time in epoch milliseconds
 * as text, a description and the amount as text.
 */
package best.cricket.game.core;

import org.json.JSONObject;

public class Transaction {
    private final JSONObject json;

    public Transaction(JSONObject json) {
        this.json = json;
    }

    public String getTimestamp() { return json.optString("timestamp"); }

    public String getDescription() { return json.optString("description"); }

    public String getAmount() { return json.optString("amount"); }
}
