package best.cricket.game.wheels;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import best.cricket.game.Driver;

import java.time.Duration;

/** Steps the wheels tests share: tapping an image, skipping animation time. */
final class Steps {
    private Steps() {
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
}
