package best.cricket.game.account;

import static best.cricket.game.account.Ui.lacks;
import static best.cricket.game.account.Ui.shows;
import static best.cricket.game.account.Ui.start;
import static best.cricket.game.account.Ui.tap;
import static best.cricket.game.account.Ui.toast;
import static best.cricket.game.account.Ui.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.core.Game;
import best.cricket.game.util.Pricing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** J20-J23: the life shop and its payments, mobile verification and the Facebook share for a life. */
@RunWith(RobolectricTestRunner.class)
public class LivesTest {
    @Test
    public void lifeShopPaysWithTheWalletWhenItCoversThePrice() throws Exception {
        Driver d = start(data -> data.getJSONObject("user").put("rupeeBalance", 30));
        tap(d, "icon_plus");
        shows(d, "LifeRewardDialog", "\"Most Popular\"", "\"30 Life\"", "\"12 Life\"", "\"5 Life\"", "\"Secure Pay : \"");
        tap(d, "30 Life");
        String pay = shows(d, "PaymentScreen", "\"45.0\"", "\"Paytm\"", "\"Others\"", "\"Google Pay\"");
        assertFalse(pay, pay.contains("\"Wallet\""));
        // The stand-in billing takes no payment: Google Pay leaves the screen as it was.
        tap(d, "Google Pay");
        toast(d, "Payment not completed.");
        tap(d, "btn_close");
        lacks(d, "PaymentScreen");

        tap(d, "12 Life");
        shows(d, "PaymentScreen", "\"20.0\"", "\"Wallet\"");
        tap(d, "Label \"Wallet\"");
        toast(d, "Purchase Successful.");
        lacks(d, "PaymentScreen", "LifeRewardDialog");
        assertEquals(10, user().getInt("rupeeBalance"));
        assertEquals(17, user().getInt("lives"));
        shows(d, "Label \"10\"\n", "Label \"17\"\n");

        // Bought over the wheel contest, the lives reach its lives stat.
        Pricing.getInstance().setTutorialPending(false);
        tap(d, "SPIN  WHEEL");
        tap(d, "icon_heart_fill");
        tap(d, "5 Life");
        tap(d, "Label \"Wallet\"");
        toast(d, "Purchase Successful.");
        assertEquals(0, user().getInt("rupeeBalance"));
        shows(d, "ContestScreen", "Label \"22\"\n");
    }

    @Test
    public void removeAdsFromTheMenuRebuildsItAndItsVerifyCardVerifies() throws Exception {
        Driver d = new Driver();
        tap(d, "icon_menu");
        tap(d, "Remove Ads");
        shows(d, "PaymentScreen", "\"50.0\"", "\"Wallet\"");
        tap(d, "Label \"Wallet\"");
        toast(d, "Purchase Successful.");
        assertFalse(user().has("removeAdsProduct"));
        assertTrue(user().getBoolean("adsRemoved"));
        assertEquals(70, user().getInt("rupeeBalance"));
        // The purchase's event rebuilds the menu, which offers the next card.
        shows(d, "\"Verify mobile number and get 1 life\"");
        lacks(d, "Remove Ads");

        tap(d, "Verify mobile number");
        toast(d, "Mobile number verified.");
        assertTrue(Game.user.isMobileVerified());
        shows(d, "\"Share on facebook and earn 1 life.\"");

        // No more ads: a match shows no banner, and its end (a wicket, no life used) no interstitial.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            tap(d, "icon_back");
            tap(d, "text_play");
            shows(d, "ContinueDialog");
            tap(d, "btn_close");
            shows(d, "ResultDialog");
        } finally {
            System.setOut(console);
        }
        assertFalse(printed.toString(), printed.toString().contains("ad shown"));
    }

    @Test
    public void dailyVerifyPromptVerifiesTheNumberAtTheServerForItsReward() throws Exception {
        Game.verifyMobilePending = false;
        Game.lastMatch = null;
        Ui.secondLaunchToday(false);
        Driver d = start(data -> data.getJSONObject("rewards").put("verify", 3));
        d.pause();
        d.resume();
        shows(d, "VerifyMobileGroup", "\"VERIFY MOBILE\"", "\"Please verify your mobile number and get 2 free life.\"");
        tap(d, "Verify");
        toast(d, "Mobile number verified.");
        lacks(d, "VerifyMobileGroup");
        assertTrue(Game.user.isMobileVerified());
        assertEquals("9000000001", user().getString("mobileNumber"));
        assertEquals(8, user().getInt("lives"));
        shows(d, "Label \"8\"\n");
    }

    @Test
    public void facebookShareEarnsALifeFromTheServer() throws Exception {
        Driver d = start(data -> data.getJSONObject("user").put("mobileNumber", "9876543210").remove("removeAdsProduct"));
        tap(d, "icon_menu");
        tap(d, "Share on facebook and earn 1 life.");
        assertTrue(Ui.until(d, () -> Game.user.getLives() == 6));
        assertEquals(6, user().getInt("lives"));
        shows(d, "Label \"6\"\n");

        Driver.server().stop();
        tap(d, "Share on facebook and earn 1 life.");
        toast(d, "Please check your internet..");
        lacks(d, "Please wait");
    }
}
