/*
 * The libGDX Game: it owns the current screen and the list of open dialogs, and holds the
 * platform (the phone's side) under the names the screens use. At start it loads the assets and
 * metrics, counts the launch, sets the launch flags and fetches the user; the home hub follows
 * whatever the server answers (on an error it shows the values it has and says so).
 */
package best.cricket.game;

import best.cricket.game.core.Callback;
import best.cricket.game.core.Game;
import best.cricket.game.home.HomeScreen;
import best.cricket.game.network.ApiClient;
import best.cricket.game.platform.Platform;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.util.ActiveDialog;
import best.cricket.game.util.Assets;
import best.cricket.game.util.Config;
import best.cricket.game.util.Pricing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import java.util.ArrayList;
import java.util.List;

public class MainGame extends com.badlogic.gdx.Game {
    public Platform platform, launcher, shareService, adService, handler, downloader;
    /** The dialogs shown so far that are still on a stage (see getDialogs). */
    private final List<ActiveDialog> dialogs = new ArrayList<>();

    @Override
    public void create() {
        Assets.getInstance();
        Config.getInstance();
        Pricing.getInstance().countLaunch();
        Game.justLaunched = Game.showLaunchPrompts = true;
        new ApiClient(this).fetchUserData(true, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                showHome(null);
            }

            @Override
            public void onNetworkError(String message) {
                showHome("Network Error! Internet connection failed.");
            }

            @Override
            public void onServerError(String message) {
                showHome(message);
            }
        });
    }

    private void showHome(final String error) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                setScreen(new HomeScreen(MainGame.this));
                if (error != null) platform.showMessage(error);
            }
        });
    }

    /** A dialog that is being shown; it stays in the list until it leaves its stage. */
    public void addDialog(ActiveDialog dialog) {
        dialogs.remove(dialog);
        dialogs.add(dialog);
    }

    /** The open dialogs, the one shown last at the end (a copy, so handlers may close them). */
    public List<ActiveDialog> getDialogs() {
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (((com.badlogic.gdx.scenes.scene2d.Actor) dialogs.get(i)).getStage() == null) dialogs.remove(i);
        }
        return new ArrayList<>(dialogs);
    }

    /** The back key: the current screen hands it to its top dialog or handles it itself. */
    public void backPressed() {
        Screen current = getScreen();
        if (current instanceof ScreenHost) ((ScreenHost) current).backKey();
    }

    public boolean showVideo(String placement) {
        return platform.showRewardedVideo(placement);
    }

    public void showMessage(String message) {
        platform.showMessage(message);
    }

    /** Ends the game before the app exits. */
    public void finishGame() {
        platform.onExit();
    }

    /** Signs the user out and goes back to the start, which fetches the user again as on launch. */
    public void logout() {
        platform.logout();
        create();
    }
}
