package best.cricket.game.dialogs;

import best.cricket.game.Driver;

/** Reading the Android dialogs as the start prints them. */
final class Screens {
    private Screens() {
    }

    /** Closes the dialog on top, taps the button again and waits for the texts. */
    static String reopen(Driver d, String button, String... texts) {
        d.back();
        d.tap(button);
        return d.shows(texts);
    }

    /** The hub's lucky wheel: the contest screen, its first tutorial closed. */
    static void openWheel(Driver d) {
        d.tap("SPIN  WHEEL");
        d.shows("TutorialScreen");
        d.back();
        d.shows("Results");
    }
}
