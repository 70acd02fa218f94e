package best.cricket.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import best.cricket.game.spin.ScreenHost;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.GameServer;

/**
 * Drives the game as a person would: it starts the server stand-in, then AndroidLauncher, and
 * reads and taps the screen. The start class and the tests both use it.
 */
public class Driver {
    private static final long STEP_MILLIS = 16;
    private static GameServer server;

    public ActivityController<AndroidLauncher> controller;
    public AndroidLauncher launcher;
    /** How many stage actors the last printout numbered; Android views follow them. */
    private int stageCount;
    /** The permission request that the user has not answered yet. */
    private ShadowActivity.IntentForResult asked;

    public Driver() {
        this(null);
    }

    /** Starts a fresh server whose data the setup may change first, then the game. */
    public Driver(Consumer<JSONObject> setup) {
        if (server != null) server.stop();
        try {
            server = GameServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("the server stand-in did not start", e);
        }
        if (setup != null) setup.accept(server.data());
        launch();
    }

    /**
     * Launches the app until its first screen shows; the setting cricket.notification names the
     * notification that opened it, as the launch intent's extra.
     */
    private void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("notificationType", System.getProperty("cricket.notification"));
        controller = Robolectric.buildActivity(AndroidLauncher.class, intent).setup();
        launcher = controller.get();
        for (int i = 0; i < 300 && !(launcher.game.getScreen() instanceof ScreenHost); i++) waitSeconds(0.016);
        waitSeconds(0.1);
    }

    /** The user closes the app and opens it again: its stored preferences and the server stay. */
    public void restart() {
        controller.pause().stop().destroy();
        asked = null;
        launch();
    }

    /** Whether the game has ended (the activity is finishing). */
    public boolean ended() {
        return launcher.isFinishing();
    }

    /** A notification tapped while the game runs: a new intent between a pause and a resume. */
    public void notify(String type, String leagueData) {
        controller.pause();
        controller.newIntent(new Intent(launcher, AndroidLauncher.class).putExtra("notificationType", type)
                .putExtra("leagueData", leagueData));
        controller.resume();
        waitSeconds(0.1);
    }

    /** The permissions that the game asked for and the user has not answered yet, or null. */
    public String[] permissionAsked() {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(launcher).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.hasExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) asked = next;
        }
        return asked == null ? null : asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
    }

    /** Answers the pending permission request as the user does in Android's dialog. */
    public boolean answerPermission(boolean allow) {
        String[] names = permissionAsked();
        if (names == null) return false;
        if (allow) shadowOf(launcher.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        shadowOf(launcher).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        asked = null;
        waitSeconds(0.2);
        return true;
    }

    /** The server stand-in the last Driver started. */
    public static GameServer server() {
        return server;
    }

    /** Runs frames and the main looper for that long, in step with the wall clock. */
    public void waitSeconds(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
            try {
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    public void pause() {
        controller.pause();
    }

    public void resume() {
        controller.resume();
    }

    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) dialog.onBackPressed();
        else launcher.onBackPressed();
        waitSeconds(0.1);
    }

    /** The device's network: offline, isOnline() says so and the server can't be reached. */
    public void setOnline(boolean online) {
        try {
            server.setReachable(online);
        } catch (IOException e) {
            throw new IllegalStateException("the server stand-in did not listen again", e);
        }
        ConnectivityManager cm = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    public Screen currentScreen() {
        return launcher.game.getScreen();
    }

    public Stage stage() {
        Screen screen = currentScreen();
        return screen instanceof ScreenHost ? ((ScreenHost) screen).getStage() : null;
    }

    /** The Android dialog on top, or null. */
    public Dialog topDialog() {
        List<Dialog> showing = ViewDump.showing();
        return showing.isEmpty() ? null : showing.get(showing.size() - 1);
    }

    /** The screen as text: the stage's actors, then the Android dialog on top with its views. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Screen screen = currentScreen();
        out.append("== ").append(screen == null ? "(no screen)" : screen.getClass().getSimpleName()).append('\n');
        Stage stage = stage();
        String scene = stage == null ? "" : SceneDump.dump(stage);
        stageCount = scene.isEmpty() ? 0 : scene.split("\n").length;
        out.append(scene);
        Dialog dialog = topDialog();
        if (dialog != null) {
            out.append("== ").append(dialog.getClass().getSimpleName()).append('\n');
            out.append(ViewDump.dump(dialog, stageCount + 1));
        }
        return out.toString();
    }

    /** Taps the actor or Android view with that number (of the last printout) or text. */
    public boolean tap(String numberOrText) {
        Dialog dialog = topDialog();
        if (dialog != null) {
            View view = numberOrText.matches("\\d+") && Integer.parseInt(numberOrText) > stageCount
                    ? ViewDump.listed(dialog).get(Integer.parseInt(numberOrText) - stageCount - 1)
                    : ViewDump.find(dialog, numberOrText);
            if (view == null) return false;
            boolean clicked = view.performClick();
            waitSeconds(0.05);
            return clicked;
        }
        Actor actor = stage() == null ? null : SceneDump.find(stage(), numberOrText);
        if (actor == null && stage() != null) {
            // An image has no text: its region name in the printout stands for it (the last, topmost).
            Matcher line = Pattern.compile("(?m)^ *(\\d+) .*\\b" + Pattern.quote(numberOrText) + "\\b").matcher(screen());
            while (line.find()) actor = SceneDump.find(stage(), line.group(1));
        }
        boolean tapped = actor != null && SceneDump.tap(actor);
        waitSeconds(0.05);
        return tapped;
    }

    /** Runs frames until the screen shows every text (five seconds at most) and returns the screen. */
    public String waitFor(String... texts) {
        String screen = screen();
        for (int i = 0; i < 100 && !showsAll(screen, texts); i++) {
            waitSeconds(0.05);
            screen = screen();
        }
        return screen;
    }

    public static boolean showsAll(String screen, String... texts) {
        for (String text : texts) {
            if (!screen.contains(text)) return false;
        }
        return true;
    }

    /** Types text into the text field with that number or text. */
    public boolean type(String numberOrText, String text) {
        Dialog dialog = topDialog();
        if (dialog != null) {
            View view = ViewDump.find(dialog, numberOrText);
            if (!(view instanceof TextView)) return false;
            ((TextView) view).setText(text);
            return true;
        }
        Actor actor = stage() == null ? null : SceneDump.find(stage(), numberOrText);
        if (actor == null) return false;
        SceneDump.type(actor, text);
        return true;
    }

    /** Runs on the render thread before the next frame, as the game's own code does. */
    public void onRenderThread(Runnable runnable) {
        Gdx.app.postRunnable(runnable);
        waitSeconds(0.05);
    }

    /** A change of the server's data before the game starts. */
    public interface Setup {
        void change(JSONObject data) throws Exception;
    }

    /** The game on a fresh server whose data the setup changes first. */
    public static Driver start(Setup setup) {
        return new Driver(data -> {
            try {
                setup.change(data);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Runs frames until the condition holds (five seconds at most); whether it holds. */
    public boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) waitSeconds(0.05);
        return condition.getAsBoolean();
    }

    /** Waits until the screen shows every text, checks that it does and returns it. */
    public String shows(String... texts) {
        String screen = waitFor(texts);
        assertTrue(screen, showsAll(screen, texts));
        return screen;
    }

    /** What the game prints (the platform's ads and shares) while the step runs. */
    public static String printed(Runnable step) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            step.run();
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }
}
