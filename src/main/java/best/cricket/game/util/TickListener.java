/*
 * Receives the ticks of a platform countdown (Platform.startCountdown).
 */
package best.cricket.game.util;

public interface TickListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
