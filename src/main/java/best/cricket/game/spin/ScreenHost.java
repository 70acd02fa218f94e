/*
 * A screen of the game (the home hub, the match): a libGDX Screen with its own Stage, which its
 * dialogs are shown on. The first time it is shown it runs loadAssets, then buildLayout; each
 * time it is shown, and when the app comes back to the front, onResume runs (the latter followed
 * by onReturn); onPause runs when it is hidden or the app goes to the back, onHide when another
 * screen replaces it. The back key goes to the dialog shown last that is still open, or to
 * onBackPressed when there is none. The hooks are empty here; screens override the ones they
 * need. Game-wide calls (screens, dialogs, the platform) go to the MainGame it was made with.
 */
package best.cricket.game.spin;

import best.cricket.game.MainGame;
import best.cricket.game.core.Game;
import best.cricket.game.platform.Platform;
import best.cricket.game.screens.MenuScreen;
import best.cricket.game.util.ActiveDialog;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.List;

public abstract class ScreenHost implements Screen, MenuScreen {
    public final MainGame game;
    public final Platform platform, launcher;
    public final Stage stage = new Stage();
    private boolean built;

    public ScreenHost(MainGame game) {
        this.game = game;
        platform = game.platform;
        launcher = game.launcher;
    }

    public void loadAssets() {
    }

    public void buildLayout() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onHide() {
    }

    public void onReturn() {
    }

    public void onBackPressed() {
    }

    /** Redraws the values the screen shows; the home hub rebuilds its top bar. */
    public void refreshLabels() {
    }

    /** Also starts the verification that the daily verify prompt left pending. */
    @Override
    public void refresh() {
        if (Game.verifyMobilePending) {
            Game.verifyMobilePending = false;
            showVerification();
        }
        refreshLabels();
    }

    public void refreshBalance() {
        refreshLabels();
    }

    public void refreshAfterPurchase() {
        refreshLabels();
    }

    /** Puts a table on the stage, filling it. */
    public void addActor(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        actor.setSize(stage.getWidth(), stage.getHeight());
        stage.addActor(actor);
    }

    public Stage getStage() {
        return stage;
    }

    public Stage getMainStage() {
        return stage;
    }

    public Screen getCurrentScreen() {
        return game.getScreen();
    }

    public void changeScreen(Screen screen) {
        game.setScreen(screen);
    }

    public List<ActiveDialog> getOpenDialogs() {
        return game.getDialogs();
    }

    /** Rating the app opens its store page. */
    public void openRating() {
        launcher.openStorePage();
    }

    public void showVerification() {
        platform.verifyMobileNumber();
    }

    /** The back key: the top dialog on this screen's stage gets "back", else onBackPressed. */
    public void backKey() {
        List<ActiveDialog> open = game.getDialogs();
        for (int i = open.size() - 1; i >= 0; i--) {
            BaseScreen dialog = (BaseScreen) open.get(i);
            if (dialog.getStage() == stage) {
                dialog.onBack((Object) "back");
                return;
            }
        }
        onBackPressed();
    }

    @Override
    public void show() {
        if (!built) {
            built = true;
            loadAssets();
            buildLayout();
        }
        onResume();
    }

    @Override
    public void render(float delta) {
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.setSize(width, height);
    }

    @Override
    public void pause() {
        onPause();
    }

    @Override
    public void resume() {
        onResume();
        onReturn();
    }

    @Override
    public void hide() {
        onPause();
        onHide();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
