package best.cricket.game.dialogs;

import static org.junit.Assert.assertTrue;

import best.cricket.game.Driver;
import best.cricket.game.util.Pricing;

/** Reading the Android dialogs as the start prints them. */
final class Screens {
    private Screens() {
    }

    /** Waits (at most 5 s) until the screen shows all the texts, and checks that it does. */
    static String shows(Driver d, String... texts) {
        String screen = d.waitFor(texts);
        assertTrue(screen, Driver.showsAll(screen, texts));
        return screen;
    }

    /** Closes the dialog on top, taps the button again and waits for the texts. */
    static String reopen(Driver d, String button, String... texts) {
        d.back();
        d.tap(button);
        return shows(d, texts);
    }

    /** The hub's lucky wheel: the contest screen, its tutorial already seen. */
    static void openWheel(Driver d) {
        Pricing.getInstance().setTutorialPending(false);
        d.tap("SPIN  WHEEL");
        shows(d, "Results");
    }
}
