package best.cricket.game.spin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.MainGame;
import best.cricket.game.core.Callback;
import best.cricket.game.ui.ContinueDialog;
import best.cricket.game.ui.NetworkErrorGroup;
import best.cricket.game.ui.StatusPanel;
import best.cricket.game.ui.UpdateDialog;
import best.cricket.game.ui.VerifyMobileGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dialog base: load hooks before build hooks, who builds when, and where event codes go. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {
    private final Driver driver = new Driver();
    private final MainGame game = driver.launcher.game;
    private int backsToScreen;
    private final ScreenHost host = new ScreenHost(game) {
        @Override
        public void onBackPressed() {
            backsToScreen++;
        }
    };

    @Test
    public void loadsFirstAndBuildsOnceWhenTheDialogAsks() {
        // StatusPanel (host, false) builds in its own constructor from what load() set.
        StatusPanel panel = new StatusPanel(host, "Please wait..");
        int built = panel.getContentTable().getChildren().size();
        assertTrue(built > 0);
        panel.show(host.getStage());
        assertEquals("the base does not build it again", built, panel.getContentTable().getChildren().size());

        // NetworkErrorGroup (host) waits for the base, which builds it when it is first shown.
        NetworkErrorGroup group = new NetworkErrorGroup(host);
        assertTrue(group.root().getChildren().isEmpty());
        group.show(host.getStage());
        int shown = group.root().getChildren().size();
        assertTrue(shown > 0);
        group.close();
        group.show(host.getStage());
        assertEquals(shown, group.root().getChildren().size());
        assertTrue(game.getDialogs().contains(group));
    }

    @Test
    public void anEventCodeReachesTheHookTheDialogOverrides() {
        VerifyMobileGroup onMessage = new VerifyMobileGroup(host, new Callback<String>() {
        });
        ContinueDialog onResult = new ContinueDialog(host, new best.cricket.game.util.Callback<String>() {
        });
        onMessage.show(host.getStage());
        onResult.show(host.getStage());

        onMessage.handleEvent(22, "");
        onResult.onEvent(22, "");
        driver.waitSeconds(0.1);
        assertEquals(2, game.getDialogs().size());

        onMessage.handleEvent(21, "");
        onResult.onEvent(21, "");
        driver.waitSeconds(0.1);
        assertNull(onMessage.getStage());
        assertNull(onResult.getStage());
        assertFalse(game.getDialogs().contains(onMessage) || game.getDialogs().contains(onResult));
    }

    @Test
    public void theBackKeyClosesTheTopClosableDialogElseReachesTheScreen() {
        game.setScreen(host);
        UpdateDialog notClosable = new UpdateDialog(host);
        notClosable.show(host.getStage());
        VerifyMobileGroup top = new VerifyMobileGroup(host, new Callback<String>() {
        });
        top.show(host.getStage());

        game.backPressed();
        assertNull(top.getStage());
        game.backPressed();
        assertEquals(host.getStage(), notClosable.getStage());
        assertEquals(0, backsToScreen);

        notClosable.close();
        game.backPressed();
        assertEquals(1, backsToScreen);
    }
}
