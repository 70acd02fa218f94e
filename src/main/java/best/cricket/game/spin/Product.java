/*
 * A shop product as the server sends it: the life packs of the life shop (Game.getProducts) and
 * the remove-ads offer. The price is in the product's currency ("RUPEE" or "DOLLAR").
 */
package best.cricket.game.spin;

import org.json.JSONObject;

public class Product {
    private final JSONObject json;

    public Product(JSONObject json) {
        this.json = json;
    }

    public int getProductId() { return json.optInt("productId"); }

    public String getTitle() { return json.optString("title"); }

    public String getDescription() { return json.optString("description"); }

    public float getPrice() { return (float) json.optDouble("price", 0); }

    public String getCurrency() { return json.optString("currency"); }

    public int getLifeCount() { return json.optInt("lifeCount"); }
}
