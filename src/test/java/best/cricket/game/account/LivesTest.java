/*
 * Checks buying lives and removing ads through the payment screen, and earning lives by verifying
 * a number or by sharing. The user data is seeded through Driver.start and read back from the
 * server through user().
 */
package best.cricket.game.account;

import static best.cricket.game.account.Ui.lacks;
import static best.cricket.game.account.Ui.tap;
import static best.cricket.game.account.Ui.toast;
import static best.cricket.game.account.Ui.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.core.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20-J23: the life shop and its payments, mobile verification and the Facebook share for a life. */
@RunWith(RobolectricTestRunner.class)
public class LivesTest {
    @Test
    public void lifeShopPaysWithTheWalletWhenItCoversThePrice() throws Exception {
        Driver d = Driver.start(data -> data.getJSONObject("user").put("rupeeBalance", 30));
        tap(d, "icon_plus");
        d.shows("LifeRewardDialog", "\"Most Popular\"", "\"30 Life\"", "\"12 Life\"", "\"5 Life\"", "\"Secure Pay : \"");
        tap(d, "30 Life");
        String pay = d.shows("PaymentScreen", "\"45.0\"", "\"Paytm\"", "\"Others\"", "\"Google Pay\"");
        // The 30 Life pack costs 45.0, more than the balance of 30, so the wallet is not offered.
        assertFalse(pay, pay.contains("\"Wallet\""));
        // The stand-in billing takes no payment: Google Pay leaves the screen as it was.
        tap(d, "Google Pay");
        toast(d, "Payment not completed.");
        tap(d, "btn_close");
        lacks(d, "PaymentScreen");

        tap(d, "12 Life");
        // The 12 Life pack costs 20.0, which the balance of 30 covers, so the wallet appears.
        d.shows("PaymentScreen", "\"20.0\"", "\"Wallet\"");
        tap(d, "Label \"Wallet\"");
        toast(d, "Purchase Successful.");
        lacks(d, "PaymentScreen", "LifeRewardDialog");
        assertEquals(10, user().getInt("rupeeBalance"));
        // Paying 20 from 30 leaves 10, and the 12 lives bought bring the total to 17.
        assertEquals(17, user().getInt("lives"));
        d.shows("Label \"10\"\n", "Label \"17\"\n");

        // Bought over the wheel contest, the lives reach its lives stat.
        tap(d, "SPIN  WHEEL");
        d.shows("TutorialScreen");
        // Back leaves the tutorial and returns to the wheel contest, where the heart opens the
        // same shop.
        d.back();
        tap(d, "icon_heart_fill");
        tap(d, "5 Life");
        tap(d, "Label \"Wallet\"");
        toast(d, "Purchase Successful.");
        // The 5 Life pack takes the last 10, and 17 plus 5 gives the contest's count of 22.
        assertEquals(0, user().getInt("rupeeBalance"));
        d.shows("ContestScreen", "Label \"22\"\n");
    }

    @Test
    public void removeAdsFromTheMenuRebuildsItAndItsVerifyCardVerifies() throws Exception {
        Driver d = new Driver();
        tap(d, "icon_menu");
        tap(d, "Remove Ads");
        d.shows("PaymentScreen", "\"50.0\"", "\"Wallet\"");
        tap(d, "Label \"Wallet\"");
        toast(d, "Purchase Successful.");
        assertFalse(user().has("removeAdsProduct"));
        assertTrue(user().getBoolean("adsRemoved"));
        // The wallet drops by the 50.0 price, and the product entry gives way to the adsRemoved
        // flag.
        assertEquals(70, user().getInt("rupeeBalance"));
        // The purchase's event rebuilds the menu, which offers the next card.
        d.shows("\"Verify mobile number and get 1 life\"");
        lacks(d, "Remove Ads");

        tap(d, "Verify mobile number");
        toast(d, "Mobile number verified.");
        assertTrue(Game.user.isMobileVerified());
        d.shows("\"Share on facebook and earn 1 life.\"");

        // No more ads: a match shows no banner, and its end (a wicket, no life used) no interstitial.
        String printed = Driver.printed(() -> {
            tap(d, "icon_back");
            tap(d, "text_play");
            d.shows("ContinueDialog");
            // Closing the continue offer declines to spend a life, which leads to the result
            // dialog.
            tap(d, "btn_close");
            d.shows("ResultDialog");
        });
        assertFalse(printed, printed.contains("ad shown"));
    }

    @Test
    public void facebookShareEarnsALifeFromTheServer() throws Exception {
        // With a number on record and no ads product, the menu's card is the share offer.
        Driver d = Driver.start(data -> data.getJSONObject("user").put("mobileNumber", "9876543210").remove("removeAdsProduct"));
        tap(d, "icon_menu");
        tap(d, "Share on facebook and earn 1 life.");
        // The life arrives from the server, so the test polls until the count goes from 5 to 6.
        assertTrue(d.until(() -> Game.user.getLives() == 6));
        assertEquals(6, user().getInt("lives"));
        d.shows("Label \"6\"\n");

        // With the server stopped, the second share fails with the connection toast and leaves no
        // wait message behind.
        Driver.server().stop();
        tap(d, "Share on facebook and earn 1 life.");
        toast(d, "Please check your internet..");
        lacks(d, "Please wait");
    }
}
