package best.cricket.game.dialogs;

import static best.cricket.game.dialogs.Screens.reopen;

import best.cricket.game.Driver;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: the contest screen's Results, the wheel results from the server or why there are none. */
@RunWith(RobolectricTestRunner.class)
public class ContestResultDialogTest {
    @Test
    public void listsTheResultsWithAProgressDialogUntilTheyCome() throws Exception {
        Driver d = new Driver();
        Screens.openWheel(d);
        // The server's answer waits while the test holds its data: the progress dialog shows.
        synchronized (Driver.server().data()) {
            d.tap("Results");
            d.shows("== ProgressDialog", "ivOuter");
        }
        String screen = d.shows("== ContestResultDialog", "Lives: 5   Tries: 3", "Ratio: 1.5   Extra: 20   Bonus: 2");

        Driver.server().data().put("wheelResults", new JSONArray());
        reopen(d, "Results", "tvErrorMessage \"You had not participated in");
        Driver.server().data().put("wheelResults", "broken");
        reopen(d, "Results", "tvErrorMessage \"Please try again later!\"");
        Driver.server().stop();
        reopen(d, "Results", "tvErrorMessage \"Please check your internet.\"");
        d.setOnline(false);
        reopen(d, "Results", "tvErrorMessage \"Please Check your internet connection.\"");
    }
}
