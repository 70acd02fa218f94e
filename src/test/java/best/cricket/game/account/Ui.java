package best.cricket.game.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reading and tapping the screens of the account tests as the start prints them. */
final class Ui {
    private Ui() {
    }

    /** Checks, after a moment, that the screen shows none of the texts. */
    static String lacks(Driver d, String... texts) {
        d.waitSeconds(0.3);
        String screen = d.screen();
        for (String text : texts) assertFalse(text + " in\n" + screen, screen.contains(text));
        return screen;
    }

    /** The number of the last actor (the one on top) whose printed line holds the text, once shown. */
    static String number(Driver d, String text) {
        Pattern line = Pattern.compile("(?m)^ *(\\d+) [^\\n]*" + Pattern.quote(text));
        d.until(() -> line.matcher(d.screen()).find());
        String screen = d.screen(), number = null;
        for (Matcher m = line.matcher(screen); m.find(); ) number = m.group(1);
        assertTrue(text + " in\n" + screen, number != null);
        return number;
    }

    /** Taps that actor; an image's region name serves as its text. */
    static void tap(Driver d, String text) {
        assertTrue(text, d.tap(number(d, text)));
    }

    static void toast(Driver d, String text) {
        assertTrue(text + " / " + ShadowToast.getTextOfLatestToast(),
                d.until(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The server's user now. */
    static JSONObject user() throws Exception {
        return Driver.server().data().getJSONObject("user");
    }
}
