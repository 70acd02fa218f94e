/*
 * Plain record of one prize entry. The coin count is kept only in encrypted form, and it is
 * converted to and from text on every access with a key built from a fixed prefix and Pricing's
 * key.
 */
package best.cricket.game.spin;

import best.cricket.game.util.Encryption;
import best.cricket.game.util.Pricing;

public class PrizeRecord {
    private int prizeId;
    private int slotIndex;
    private int weight;
    private int total;
    private int level;

    private String title;
    private String subtitle;
    private PrizeDetail icon;
    private PrizeDetail altIcon;
    /**
     * Holds the coins after encryption; no plain int copy is kept.
     */
    private String encryptedCoins;
    private String tag;
    private String note;
    private int rank;
    private long timestamp;

    public int getPrizeId() { return prizeId; }

    public void setPrizeId(int p) { this.prizeId = p; }

    public int getSlotIndex() { return slotIndex; }

    public void setSlotIndex(int i) { slotIndex = i; }

    public int getWeight() { return weight; }

    public void setWeight(int w) { weight = w; }

    public int getTotal() { return total; }

    public void setTotal(int t) { total = t; }

    public int getLevel() { return level; }

    public void setLevel(int l) { level = l; }

    public String getTitle() { return title; }

    public void setTitle(String s) { title = s; }

    public String getSubtitle() { return subtitle; }

    public void setSubtitle(String s) { subtitle = s; }

    public PrizeDetail getIcon() { return icon; }

    public void setIcon(PrizeDetail i) { icon = i; }

    public String getTag() { return tag; }

    public void setTag(String s) { tag = s; }

    /**
     * Decrypts and then parses. If decryption throws, decrypt returns its initial value unchanged,
     * and that is what Integer.parseInt receives.
     */
    public int getCoins() {
        return Integer.parseInt(decrypt(encryptedCoins));
    }

    /**
     * The coins become decimal text (250 becomes "250") before encryption.
     */
    public void setCoins(int c) {
        encryptedCoins = encrypt(c + "");
    }

    public String getNote() { return note; }

    public void setNote(String s) { note = s; }

    public int getRank() { return rank; }

    public void setRank(int r) { rank = r; }

    public long getTimestamp() { return timestamp; }

    public void setTimestamp(long t) { timestamp = t; }

    public PrizeDetail getAltIcon() { return altIcon; }

    public void setAltIcon(PrizeDetail s) { altIcon = s; }

    /**
     * Builds a new Encryption on every call. The key is read from Pricing each time, so a changed
     * key affects later reads.
     */
    private String decrypt(String encrypted) {
        String decrypted = "";

        try {
            Encryption encryption = new Encryption();
            decrypted = encryption.decrypt(encrypted, "KEY_PREFIX_PLACEHOLDER" + Pricing.getInstance().getKey());
        } catch (Exception e) {
            // Eat that  exception
        }

        return decrypted;
    }

    private String encrypt(String raw) {
        String encrypted = "";

        try {
            Encryption encryption = new Encryption();
            encrypted = encryption.encrypt(raw, "KEY_PREFIX_PLACEHOLDER" + Pricing.getInstance().getKey());
        } catch (Exception e) {
            // Eat that  exception
        }

        return encrypted;
    }
}
