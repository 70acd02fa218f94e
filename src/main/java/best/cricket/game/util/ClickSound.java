/*
 * Sound and text helpers shared by the screens: the click sound, sounds at a volume (each only
 * while the game sound setting is on), countdown texts and rounding.
 */
package best.cricket.game.util;

import java.util.Locale;

public class ClickSound {
    public static final String CLICK = "sounds/click.mp3";

    public static void play() {
        play(Assets.getInstance().assetManager.get(CLICK, com.badlogic.gdx.audio.Sound.class), 1f);
    }

    public static void playClick() {
        play();
    }

    public static void play(com.badlogic.gdx.audio.Sound sound, float volume) {
        if (sound != null && Pricing.getInstance().isGameSoundOn()) sound.play(volume);
    }

    /** Minutes and seconds of a countdown, e.g. 75000 ms as "01:15"; negative counts as 0. */
    public static String formatClock(long millis) {
        long s = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Hours, minutes and seconds left, e.g. 60500 ms as "00:01:00"; negative counts as 0. */
    public static String formatTimeLeft(long millis) {
        long s = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** value rounded half up to that many decimal places, e.g. round(150.004f, 2) is 150.0. */
    public static float round(float value, int decimals) {
        return java.math.BigDecimal.valueOf(value).setScale(decimals, java.math.RoundingMode.HALF_UP).floatValue();
    }
}
