package best.cricket.game.wheels;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import best.cricket.game.Driver;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/** Steps the wheels tests share: waiting for a text, tapping an image, skipping animation time. */
final class Steps {
    private Steps() {
    }

    /** Runs frames until the screen shows the text (five seconds at most) and returns the screen. */
    static String waitFor(Driver d, String text) {
        String screen = d.waitFor(text);
        assertTrue(screen, screen.contains(text));
        return screen;
    }

    /** Taps the topmost actor or view shown with that region or id name (it has no text). */
    static void tapImage(Driver d, String name) {
        assertTrue(name, d.tap(name));
    }

    /** Animation time on the main looper's own clock, without waiting for the wall clock. */
    static void skip(Driver d, double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        d.waitSeconds(0.1);
    }

    /** What the platform stand-in prints (its ads) while the step runs. */
    static String printed(Runnable step) {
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
