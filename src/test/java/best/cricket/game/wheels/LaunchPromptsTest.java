/*
 * Checks what the hub opens at launch or resume from the server's info message and pending update.
 * launchWithUpdate() turns alternating key and value arguments into the update object. opened()
 * reads the data of the next started activity, which shows the URI a button launched. The tests
 * follow storage permission, download progress, store or web links, the promo carousel, and
 * whether each dialog closes after a pause and resume.
 */
package best.cricket.game.wheels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import best.cricket.game.Driver;
import best.cricket.game.core.Game;
import best.cricket.game.home.GameScreen;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J19, J32, J33: what the hub opens on launch or on resume (info message, update, download). */
@RunWith(RobolectricTestRunner.class)
public class LaunchPromptsTest {
    /** The game on server data with a pending update made of the given key and value pairs. */
    private static Driver launchWithUpdate(String... update) {
        return Driver.start(data -> {
            JSONObject pending = new JSONObject();
            // Arguments are read in key, value pairs; an odd count makes update[i + 1] run past
            // the end and throw.
            for (int i = 0; i < update.length; i += 2) pending.put(update[i], update[i + 1]);
            data.put("update", pending);
        });
    }

    private static String opened(Driver d) {
        d.waitSeconds(0.1);
        Intent intent = shadowOf(d.launcher).getNextStartedActivity();
        // Gives null when no activity was started; otherwise the intent's data as a string, which
        // may be "null".
        return intent == null ? null : String.valueOf(intent.getData());
    }

    @Test
    public void theInfoMessagesShareGivesAFreeEntryAndItsMatch() throws Exception {
        Driver d = Driver.start(data -> data.getJSONObject("user").put("infoMessage", "Share and play free"));
        d.shows("SHARE NOW");
        Steps.tapImage(d, "btn_facebook");
        assertTrue(d.until(() -> d.currentScreen() instanceof GameScreen));
        // The entry joins the lucky wheel contest's league, not the hourly contest.
        JSONObject data = Driver.server().data();
        // The free entry leaves lives at 5 and adds the user as the third league player.
        assertEquals("the entry is free", 5, data.getJSONObject("user").getInt("lives"));
        assertEquals(3, data.getJSONObject("league").getJSONArray("players").length());
        assertEquals(42, data.getJSONObject("hourly").getInt("playerCount"));
    }

    @Test
    public void anUpdateDownloadsTheApkOnceStorageIsAllowedAndClosesOnReturn() {
        Driver d = launchWithUpdate("type", "Update", "mode", "APK_DOWNLOAD", "action", "APK_DOWNLOAD",
                "message", "A new version is out", "buttonText", "UPDATE", "cancelable", "false");
        Game.lastMatch = null;
        // cancelable is "false", so the dialog has no close button, and back leaves it open.
        assertFalse(d.shows("A new version is out").contains("btn_close"));
        d.back();
        assertTrue("not cancelable", d.screen().contains("UpdateDialog"));

        assertTrue(d.tap("UPDATE"));
        // The download first asks for WRITE_EXTERNAL_STORAGE only.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, d.permissionAsked());
        assertTrue(d.answerPermission(false));
        assertFalse("refused: nothing happens", d.screen().contains("downloaded"));
        assertTrue(d.tap("UPDATE"));
        assertTrue(d.answerPermission(true));
        d.shows("% downloaded..");
        // Polls up to 100 times at 0.05 s, about 5 seconds of stepping, until the progress panel
        // closes.
        for (int i = 0; i < 100 && d.screen().contains("StatusPanel"); i++) d.waitSeconds(0.05);
        // The panel closes only when the download reaches 100.
        assertEquals(100, Game.downloadProgress);
        assertFalse(d.screen().contains("StatusPanel"));

        d.pause();
        d.resume();
        d.waitSeconds(0.1);
        // On return from a finished download, the update dialog is closed.
        assertFalse(d.screen().contains("UpdateDialog"));
    }

    @Test
    public void anUpdateOpensTheStorePageOrAWebPage() {
        Driver d = launchWithUpdate("type", "Update", "mode", "STORE", "url", "market://details?id=best.cricket.game",
                "message", "Update from the store", "buttonText", "UPDATE");
        d.shows("Update from the store");
        assertTrue(d.tap("UPDATE"));
        assertEquals("market://details?id=best.cricket.game", opened(d));
        // The store mode keeps the dialog open after the link, and the web mode closes it.
        assertTrue("the store page leaves it open", d.screen().contains("UpdateDialog"));
        Steps.tapImage(d, "btn_close");
        assertFalse(d.screen().contains("UpdateDialog"));

        d = launchWithUpdate("type", "Update", "mode", "WEB", "url", "http://127.0.0.1/update",
                "message", "Update from the web", "buttonText", "UPDATE");
        d.shows("Update from the web");
        assertTrue(d.tap("UPDATE"));
        assertEquals("http://127.0.0.1/update", opened(d));
        assertFalse(d.screen().contains("UpdateDialog"));
    }

    @Test
    public void theDownloadCarouselTurnsItsPagesAndDownloads() {
        Driver d = launchWithUpdate("type", "Promo", "action", "APK_DOWNLOAD", "title", "Try our new game",
                "description", "Six pages", "buttonText", "DOWNLOAD");
        Game.lastMatch = null;
        String first = d.shows("Try our new game");
        assertTrue(first, first.contains("ScreenThumb:Image textures/img_red.png\n"));
        // About 3.1 seconds of animation turns the carousel one page, so the black thumbnail now
        // comes before the red one.
        Steps.skip(d, 3.1);
        String second = d.screen();
        assertTrue(second, second.matches("(?s).*ScreenThumb:Image textures/img_black.png\n[^\n]*img_red.*"));

        assertTrue(d.tap("DOWNLOAD"));
        assertTrue(d.answerPermission(true));
        d.shows("ProgressBar:Image progress_empty");
        // Once downloading starts, the progress bar replaces the DOWNLOAD button.
        assertFalse(d.screen().contains("DOWNLOAD"));
        d.pause();
        d.resume();
        d.waitSeconds(0.1);
        assertFalse(d.screen().contains("ApkDownloadDialog"));
    }
}
