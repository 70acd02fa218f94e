/*
 * Drives the hub's account menu and the screens its rows open, start to finish, through a Driver.
 * Each test starts a fresh game and taps actors by region name or text. It checks the dumped
 * screen with shows and lacks, and it seeds or reads the server's data to confirm what the screens
 * display and send.
 */
package best.cricket.game.account;

import static best.cricket.game.account.Ui.lacks;
import static best.cricket.game.account.Ui.number;
import static best.cricket.game.account.Ui.tap;
import static best.cricket.game.account.Ui.toast;
import static best.cricket.game.account.Ui.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import best.cricket.game.Driver;
import best.cricket.game.SceneDump;
import best.cricket.game.util.Pricing;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** J24-J27, J30, J31: the account menu and the screens its rows open, from the hub. */
@RunWith(RobolectricTestRunner.class)
public class AccountMenuTest {
    @Test
    public void menuOpensTheFetchedProfileWhoseVerifyShowsTheNumber() throws Exception {
        Driver d = new Driver();
        tap(d, "icon_menu");
        // The newline right after icon_wallet pins the end of that dump line, so nothing such as a
        // listener mark follows the region name.
        d.shows("\"ACCOUNT DETAILS\"", "\"Player One\"", "icon_wallet\n", "\"250\"", "\"Profile\"", "\"Invite and Earn\"",
                "\"Account Summary\"", "\"Redeem\"", "\"Settings\"", "\"Feedbacks\"", "\"Remove Ads\"");
        // The profile assertions below hold only if Profile reads this user record when it opens
        // rather than at game start.
        user().put("bestScore", 97);
        tap(d, "Profile");
        d.shows("ProfileScreen", "\"BEST SCORE\"\n", "\"97\"", "\"LIFE\"", "\"FACEBOOK FRIENDS\"", "\"Ravi\"", "\"Asha\"",
                "\"player.one@example.com\"", "\"BALANCE\"", "TextButton \"VERIFY\"");
        tap(d, "VERIFY");
        lacks(d, "\"VERIFY\"");
        d.shows("\"MOBILE NUMBER\"\n", "\"9000000001\"");
        // The server keeps the number and gives its reward: the profile fetched again shows both.
        tap(d, "icon_back");
        tap(d, "Profile");
        String again = d.shows("ProfileScreen", "\"9000000001\"");
        // (?s) lets .* span lines, and the pattern requires the line right after the LIFE label to
        // be a Label "7" at any indent and number, so the verify reward shows in the life count.
        assertTrue(again, again.matches("(?s).*\"LIFE\"\n *\\d+ Label \"7\".*"));
        lacks(d, "\"VERIFY\"");

        // Offline the summary's request fails: it does not open and the menu stays.
        tap(d, "icon_back");
        d.setOnline(false);
        tap(d, "Account Summary");
        lacks(d, "AccountSummaryScreen", "Please wait");
        d.shows("\"ACCOUNT DETAILS\"");
    }

    @Test
    public void summaryListsTheServersTransactionsAtItsClock() throws Exception {
        Driver d = new Driver();
        long time = System.currentTimeMillis();
        Driver.server().data().put("transactions", new JSONArray().put(new JSONObject()
                .put("timestamp", "" + time).put("description", "Hourly contest prize").put("amount", "25")));
        tap(d, "icon_menu");
        tap(d, "Account Summary");
        // The timestamp is shifted by 19800 seconds (5 h 30 min) before formatting, and the
        // pattern puts the date and the time on two lines, as the summary cell is expected to show
        // them.
        String date = new SimpleDateFormat("dd/MM/yy'\nat 'hh:mm aa").format(new Date(time + 19800 * 1000L));
        String s = d.shows("AccountSummaryScreen", "\"Date\"", "\"Description\"", "\"Amount\"", "\"" + date + "\"",
                "\"Hourly contest prize\"", "\"\u20B9 25\"");
        // The only seeded transaction is a prize, so no redemption row may appear.
        assertFalse(s, s.contains("Redeemed"));
    }

    @Test
    public void inviteShowsTheRewardAndShares() throws Exception {
        // The function edits the seed data before the game starts, so the invite screen should
        // show the reward of 15.
        Driver d = Driver.start(data -> data.getJSONObject("settings").put("RupeeReward", "15"));
        tap(d, "rupees_white");
        d.shows("InviteRewardScreen", "rupees_white\n", "\"15\"", "\"Invite a friend and get a reward when they play.\"");
        tap(d, "btn_whatsapp");
        d.waitSeconds(0.1);
        // Waiting first lets the share intent be started, and its title extra names the app chosen
        // for sharing.
        assertEquals("WhatsApp", shadowOf(d.launcher).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void settingsSaveTheTogglesAndOpenTheTerms() throws Exception {
        Driver d = new Driver();
        tap(d, "icon_menu");
        tap(d, "Settings");
        d.shows("\"NOTIFICATION SOUNDS\"\n    ", "\"GAME SOUNDS\"\n", "\"VIBRATION\"\n");
        // The toggle is the actor numbered right after the GAME SOUNDS label, so if the label is
        // number 12, this taps 13; only game sound turns off.
        d.tap("" + (Integer.parseInt(number(d, "\"GAME SOUNDS\"")) + 1));
        assertFalse(Pricing.getInstance().isGameSoundOn());
        assertTrue(Pricing.getInstance().isVibrationOn() && Pricing.getInstance().isNotificationSoundOn());
        tap(d, "btn_tc");
        d.waitSeconds(0.1);
        assertEquals("http://api.sample-studio.example/app/Terms.html",
                shadowOf(d.launcher).getNextStartedActivity().getDataString());
        tap(d, "btn_close");
        tap(d, "Settings");
        String again = d.shows("VIBRATION");
        // Reopened, the row after GAME SOUNDS is an ImageButton drawn as btn_off with listeners,
        // so the off setting was saved.
        assertTrue(again, again.matches("(?s).*\"GAME SOUNDS\"\n *\\d+ ImageButton btn_off \\*.*"));

        // Logout goes back to the start: a new hub with the user fetched again.
        user().put("lives", 9);
        Screen hub = d.currentScreen();
        tap(d, "btn_logout");
        assertTrue(d.until(() -> d.currentScreen() != hub));
        d.shows("== HomeScreen", "Label \"9\"\n");
        lacks(d, "VIBRATION", "ACCOUNT DETAILS");
    }

    @Test
    public void feedbackGoesToTheServer() throws Exception {
        Driver d = new Driver();
        tap(d, "icon_menu");
        // An empty message is refused by the server: the form just closes.
        tap(d, "Feedbacks");
        tap(d, "btn_submit");
        lacks(d, "FeedbackScreen");
        assertFalse(Driver.server().data().has("feedback"));

        tap(d, "Feedbacks");
        d.shows("\"FEEDBACK\"", "hint \"Mobile Number\"", "hint \"Enter message\"");
        // The panel is no taller than its fields need or its board image (640 by 800) is, not
        // stretched to the screen image's shape (720 by 1280).
        Table panel = (Table) SceneDump.find(d.stage(), "FEEDBACK").getParent();
        // The bound is float arithmetic: a preferred width of 640 allows a height just under
        // 1137.8.
        assertTrue(panel.prefHeight() < panel.prefWidth() * 1280 / 720);
        // number finds the field by its hint, which its dump line shows while the field is empty.
        d.type(number(d, "\"Mobile Number\""), "9876543210");
        d.type(number(d, "\"Enter message\""), "Great game");
        tap(d, "btn_submit");
        toast(d, "submit successfully.");
        lacks(d, "FeedbackScreen");
        JSONObject sent = Driver.server().data().getJSONArray("feedback").getJSONObject(0);
        assertEquals("Great game", sent.getString("message"));
        assertEquals("9876543210", sent.getString("mobile"));
    }
}
