/*
 * Static helpers of the native Android dialogs: the connectivity check, under the three names the
 * dialogs call it by, and the touch sound, which plays only while game sounds are on.
 */
package best.cricket.game.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import best.cricket.game.util.Pricing;

public class AppUtils {

    /** True while the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasInternet(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** Plays a raw sound once, unless the game-sound setting is off; the player frees itself when done. */
    public static void playSound(Context context, int rawResId) {
        if (!Pricing.getInstance().isGameSoundOn()) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, rawResId);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer done) {
                    done.release();
                }
            });
            player.start();
        }
    }
}
