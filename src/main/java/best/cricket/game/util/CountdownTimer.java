/*
 * A running platform countdown (Platform.startCountdown), which its owner cancels.
 */
package best.cricket.game.util;

public interface CountdownTimer {
    void cancel();
}
