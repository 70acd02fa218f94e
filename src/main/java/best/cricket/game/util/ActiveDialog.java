/*
 * An open dialog that the game and the platform can send events to: a code with a text (e.g. 21
 * when a rewarded video was watched, 22 when the player comes back from a share or download).
 * handleEvent and onEvent have the same meaning; every dialog hands both to the hook it overrides.
 */
package best.cricket.game.util;

public interface ActiveDialog {
    void handleEvent(int code, String data);

    void onEvent(int code, String data);
}
