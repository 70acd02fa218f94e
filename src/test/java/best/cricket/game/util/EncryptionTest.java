package best.cricket.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import best.cricket.game.Driver;
import best.cricket.game.spin.PrizeRecord;
import best.cricket.game.world.Formatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {
    @Test
    public void textComesBackOnlyWithTheKeyItWasEncryptedWith() throws Exception {
        new Driver();
        assertEquals("7", Formatter.decryptScore(Formatter.encryptScore("7")));
        String secret = Formatter.encryptScore("120");
        assertNotEquals("120", secret);

        PrizeRecord record = new PrizeRecord();
        record.setCoins(250);
        assertEquals(250, record.getCoins());
        Pricing.getInstance().set("Key", "changed");
        try {
            record.getCoins();
            throw new AssertionError("a changed key must not give the coins back");
        } catch (NumberFormatException expected) {
            // decrypt failed, so the record's empty fallback reaches parseInt
        }
        assertEquals("€ text, with ünïcode", new Encryption().decrypt(new Encryption().encrypt("€ text, with ünïcode", "k"), "k"));
    }
}
