/*
 * Opens the hourly contest's Rules and checks the server's text, then three failures. A missing
 * HOURLY entry, a stopped server and an offline device all show the same connection message.
 */
package best.cricket.game.dialogs;

import static best.cricket.game.dialogs.Screens.reopen;

import best.cricket.game.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: the hourly contest's Rules, the text from the server or a word on the connection. */
@RunWith(RobolectricTestRunner.class)
public class LeagueRulesDialogTest {
    @Test
    public void showsTheServersRulesOrAsksForTheConnection() throws Exception {
        Driver d = new Driver();
        d.tap("VIEW");
        d.shows("== HourlyContestDialog");
        d.tap("Rules");
        d.shows("== LeagueRulesDialog", "tvRules \"1. Every hour a new contest starts.\\n2. Your best score");

        // All three failures below expect this same text.
        String noRules = "tvRules \"Please check your internet connection.\"";
        Driver.server().data().getJSONObject("rules").remove("HOURLY");
        reopen(d, "Rules", noRules);
        Driver.server().stop();
        reopen(d, "Rules", noRules);
        d.setOnline(false);
        reopen(d, "Rules", noRules);
    }
}
