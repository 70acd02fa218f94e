/*
 * Drives the wallet screens the way a user does, through Ui's helpers and a Driver whose server
 * data the tests read back. The Paytm test walks validation of the mobile number, the share that
 * must last 5 s, and the server's record of the payment. The PayPal test covers an empty id and
 * two ids that differ. The low-balance test checks that the redeem prompt and the wallet both lead
 * to the offerwall instead of a redemption.
 */
package best.cricket.game.account;

import static best.cricket.game.account.Ui.lacks;
import static best.cricket.game.account.Ui.number;
import static best.cricket.game.account.Ui.tap;
import static best.cricket.game.account.Ui.toast;
import static best.cricket.game.account.Ui.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.core.Game;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J28, J29: redeeming the balance after the share, and earning credits through the offerwall. */
@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    @Test
    public void paytmRedeemCountsAfterTheShareAndThenTheServerPays() throws Exception {
        Driver d = new Driver();
        tap(d, "icon_menu");
        tap(d, "Redeem");
        d.shows("WalletDialog", "\"Your balance is:\"", "\"120.0 = 120.0\"", "\"20\"\n", "SelectBox \"100\" of [100]",
                "\"Redeem your winnings to your Paytm wallet.\"");
        // Each field's actor number is looked up once and then reused for every later typing step.
        String first = number(d, "hint \"Enter mobile number\""), second = number(d, "hint \"Confirm mobile number\"");
        // Nine digits fail the length check before the two numbers are compared.
        d.type(first, "987654321");
        d.type(second, "987654321");
        tap(d, "btn_paytm");
        d.shows("\"Enter valid mobile number..\"");
        d.type(first, "9876543210");
        // These are ten digits each but differ in the last digit, so the mismatch message shows
        // and the confirm field stays on screen.
        d.type(second, "9876543211");
        tap(d, "btn_paytm");
        d.shows("\"Mobile Number doesn't match. Re-enter mobile number.\"", "hint \"Confirm mobile number\"");
        d.type(first, "9876543210");
        d.type(second, "9876543210");
        tap(d, "btn_paytm");
        d.shows("InviteScreen", "\"Share now in any WhatsApp group to redeem.\"");

        // The share counts when the game comes back at least 5 s after it, not at once.
        tap(d, "btn_whatsapp");
        // A resume straight after the share comes too soon, so it only brings the not-shared
        // toast.
        d.pause();
        d.resume();
        toast(d, "You have not share successfully..");
        d.waitSeconds(5);
        // This resume comes at least 5 s after the share, so it counts and the redemption goes to
        // the server.
        d.pause();
        d.resume();
        d.shows("ConfirmDialogGroup", "\"Congratulation!\"",
                "\"Your request to redeem Rs 100 to 9876543210 has been received. It will reach you within 48 hours.\"");
        assertEquals(20, user().getInt("rupeeBalance"));
        // The first redemption the server records holds exactly the confirmed number and the
        // chosen amount.
        JSONObject paid = Driver.server().data().getJSONArray("redemptions").getJSONObject(0);
        assertEquals("9876543210", paid.getString("account"));
        assertEquals(100, paid.getInt("amount"));
        tap(d, "btn_close");
        lacks(d, "ConfirmDialogGroup", "WalletDialog", "InviteScreen");
        d.shows("rupees_white\n", "Label \"20\"\n");
    }

    @Test
    public void paypalIdMustBeGivenTwiceAlike() {
        // A balance of 2500 in cents is shown as 25.0 dollars, and the only redeem choice is 20.
        Driver d = Driver.start(data -> data.getJSONObject("user").put("currency", "DOLLAR").put("paypalBalance", 2500));
        tap(d, "Image icon_wallet");
        d.shows("WalletDialog", "\"2500.0 = 25.0\"", "SelectBox \"20\" of [20]", "\"Redeem your winnings to your PayPal account.\"");
        tap(d, "btn_paypal");
        d.shows("\"Enter PayPal id.\"");
        d.type(number(d, "hint \"Enter PayPal Email-Id\""), "one@example.com");
        d.type(number(d, "hint \"Confirm PayPal Email-Id\""), "two@example.com");
        tap(d, "btn_paypal");
        d.shows("\"PayPal id doesn't match. Re-enter PayPal id.\"", "hint \"Enter PayPal Email-Id\"");
        lacks(d, "InviteScreen");
    }

    @Test
    public void tooLittleToRedeemLeadsToTheOfferwall() {
        // The day's second launch: resumes bring the daily wheel, the verify prompt, then the redeem prompt.
        Game.lastMatch = null;
        // This first launch is thrown away so that the start on the next line counts as the day's
        // second.
        new Driver();
        Driver d = Driver.start(data -> data.getJSONObject("user").put("rupeeBalance", 10));
        for (String prompt : new String[] {"ContestScreen", "VerifyMobileGroup", "RedeemScreen"}) {
            d.pause();
            d.resume();
            d.shows(prompt);
            // Back closes the wheel's tutorial and the verify prompt, and RedeemScreen stays open
            // for the checks below.
            if (!prompt.equals("RedeemScreen")) d.back(); // the first wheel's tutorial, the prompt
        }
        d.shows("RedeemScreen", "\"EARN CREDITS\"", "\"1 Credit = 1 \"", "\"*Terms & Conditions\"");
        assertTrue(offerwall(d));
        tap(d, "btn_close");
        lacks(d, "RedeemScreen");

        tap(d, "icon_back");
        tap(d, "Image icon_wallet");
        // With a balance of 10 the only redeem choice is 0, so the wallet offers the free credits
        // instead.
        d.shows("WalletDialog", "SelectBox \"0\" of [0]", "\"EARN FREE\"");
        tap(d, "btn_paytm");
        d.shows("\"In sufficient balance to redeem.\"");
        lacks(d, "InviteScreen");
        assertTrue(offerwall(d));
    }

    /** Taps the offerwall button and tells whether the platform showed the offerwall. */
    private static boolean offerwall(Driver d) {
        // The offerwall counts as shown only if the output printed during the tap contains this
        // marker.
        return Driver.printed(() -> tap(d, "btn_supersonic")).contains("ad shown: offerwall");
    }
}
