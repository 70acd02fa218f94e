/*
 * Opens the hourly contest's Previous dialog and checks the listed earlier contests. It then
 * checks the error text for an empty list, unreadable data, a stopped server and an offline
 * device.
 */
package best.cricket.game.dialogs;

import static best.cricket.game.dialogs.Screens.reopen;

import best.cricket.game.Driver;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: the hourly contest's Previous, the user's earlier contests from the server or why not. */
@RunWith(RobolectricTestRunner.class)
public class PreviousResultDialogTest {
    @Test
    public void listsTheEarlierContestsOrSaysWhyNot() throws Exception {
        Driver d = new Driver();
        d.tap("VIEW");
        d.shows("== HourlyContestDialog");
        d.tap("Previous");
        d.shows("== PreviousResultDialog", "Contest 499", "Rank: 3/50   Score: 88   Prize: 25.0",
                "Contest 500", "Rank: 17/64   Score: 21   Prize: 0.0");

        // An empty list means the user took part in nothing, which is a separate message from a
        // read failure.
        Driver.server().data().put("previousResults", new JSONArray());
        reopen(d, "Previous", "tvErrorMessage \"You had not participated in");
        // A string instead of an array can't be parsed, so the generic retry message shows.
        Driver.server().data().put("previousResults", "broken");
        reopen(d, "Previous", "tvErrorMessage \"Please try again later!\"");
        Driver.server().stop();
        reopen(d, "Previous", "tvErrorMessage \"Please check your internet.\"");
        // Offline is checked after the server stop and has its own wording, with a capital C.
        d.setOnline(false);
        reopen(d, "Previous", "tvErrorMessage \"Please Check your internet connection.\"");
    }
}
