/*
 * The platform on Android, created by AndroidLauncher: network state from ConnectivityManager,
 * messages as toasts (also printed, so the start shows them), countdowns on Android's
 * CountDownTimer, permissions through Android's checks and requests, web and store pages and
 * shares as Android intents, and the Android dialogs of the contests, opened on the UI thread.
 * Ads, billing, sign-in, verification, leaderboards and the APK download are stand-ins: an ad
 * counts as shown, a payment is never taken, sign-in signs in a local
 * user, verification verifies the local user's number, a leaderboard is a message naming it, and
 * a download moves Game.downloadProgress to 100 over three seconds. Results of these actions
 * reach the open dialogs as events: 21 when a request or verification is done, 24 when a
 * Facebook share with a reward was sent, 25 when balances changed.
 */
package best.cricket.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import best.cricket.game.core.Callback;
import best.cricket.game.core.Game;
import best.cricket.game.network.ApiClient;
import best.cricket.game.platform.Platform;
import best.cricket.game.spin.Product;
import best.cricket.game.spin.ScreenHost;
import best.cricket.game.ui.ContestResultDialog;
import best.cricket.game.ui.ContestScreen;
import best.cricket.game.ui.LeagueDialog;
import best.cricket.game.ui.HourlyContestDialog;
import best.cricket.game.util.ActiveDialog;
import best.cricket.game.util.CountdownTimer;
import best.cricket.game.util.Pricing;
import best.cricket.game.util.TickListener;
import best.cricket.game.utils.AppUtils;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

public class AndroidPlatform implements Platform {
    /** The mobile number of the stand-in's local user. */
    private static final String LOCAL_NUMBER = "9000000001";
    private static final int PERMISSION_REQUEST = 7;

    private final AndroidLauncher activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean signedIn, downloadStarted, bannerShown;
    private Callback<String> permissionCallback;
    private Thread download;

    public AndroidPlatform(AndroidLauncher activity) {
        this.activity = activity;
    }

    // Network state

    @Override
    public boolean isOnline() {
        return AppUtils.isNetworkAvailable(activity);
    }

    @Override
    public boolean isNetworkAvailable() {
        return isOnline();
    }

    @Override
    public boolean isInternetConnected() {
        return isOnline();
    }

    // Messages

    @Override
    public void showToast(final String message) {
        System.out.println("toast: " + message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void toast(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    // Life cycle

    @Override
    public void onHomeReady() {
    }

    @Override
    public void runStartup() {
        Game.startupDone = true;
    }

    @Override
    public void runBackgroundStartup() {
        Game.backgroundStartupDone = true;
    }

    @Override
    public void onExit() {
    }

    /** Android's CountDownTimer runs on the main looper, so it is made and cancelled there. */
    @Override
    public CountdownTimer startCountdown(final long millis, final long intervalMillis, final TickListener listener) {
        final CountDownTimer[] timer = new CountDownTimer[1];
        handler.post(new Runnable() {
            @Override
            public void run() {
                timer[0] = new CountDownTimer(millis, intervalMillis) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        listener.onTick(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        listener.onFinish();
                    }
                }.start();
            }
        });
        return new CountdownTimer() {
            @Override
            public void cancel() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (timer[0] != null) timer[0].cancel();
                    }
                });
            }
        };
    }

    // Contests

    @Override
    public void openLeaderboard(String leaderboardId) {
        showToast("Leaderboard: " + leaderboardId);
    }

    /** The contest's league standing, which can start the contest screen's spin. */
    @Override
    public void openLeaderboard(final ContestScreen contestScreen) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LeagueDialog dialog = new LeagueDialog(activity, Game.leagueStats.getStoredLeagueId(), (int) Game.user.getId());
                dialog.setListener(contestScreen);
                dialog.show();
            }
        });
    }

    @Override
    public void openLive(ContestScreen contestScreen, String streamId, String title) {
        showToast("Live: " + title);
    }

    /** The user's lucky wheel results. */
    @Override
    public void showResults() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                new ContestResultDialog(activity).show();
            }
        });
    }

    /** The user's standing in the hourly contest. */
    @Override
    public void openHourlyContest() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                new HourlyContestDialog(activity).show();
            }
        });
    }

    // Ads

    /** No ad, interstitial or banner, for a user who bought Remove Ads. */
    @Override
    public void showInterstitial() {
        if (!Game.user.hasRemovedAds()) System.out.println("ad shown: interstitial");
    }

    /**
     * The video counts as shown: the game leaves for it and comes back. Watching the hourly
     * contest's video leaves a pending match, which the hub turns into a match on its return.
     */
    @Override
    public boolean showRewardedVideo(String placement) {
        System.out.println("ad shown: rewarded video " + placement);
        if (Game.videoPlacement.equals(placement)) {
            Pricing.getInstance().setPendingMatch("true");
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    activity.game.pause();
                    activity.game.resume();
                }
            });
        }
        return true;
    }

    @Override
    public void showOfferwall() {
        System.out.println("ad shown: offerwall");
    }

    @Override
    public void showOfferWall() {
        showOfferwall();
    }

    @Override
    public void showBanner() {
        if (Game.user.hasRemovedAds()) return;
        if (!bannerShown) System.out.println("ad shown: banner");
        bannerShown = true;
    }

    @Override
    public void hideBanner() {
        bannerShown = false;
    }

    // Billing

    @Override
    public void startWebPayment(Product product) {
        purchase(product);
    }

    @Override
    public void purchaseOnGooglePlay(Product product) {
        purchase(product);
    }

    /** The billing stand-in takes no payment. */
    private void purchase(Product product) {
        showToast("Payment not completed.");
    }

    @Override
    public void onWalletOpened() {
    }

    @Override
    public void onRedeemCompleted() {
    }

    // Sign-in, verification and sharing

    @Override
    public boolean isLoggedIn() {
        return signedIn;
    }

    @Override
    public void login(Callback<String> callback) {
        signedIn = true;
        callback.onSuccess(Game.user.getName());
    }

    @Override
    public void logout() {
        signedIn = false;
    }

    /** The verified number goes to the server, whose reply (the user with it) reaches the screens. */
    @Override
    public void verifyMobileNumber() {
        new ApiClient(activity.game).verifyMobile(LOCAL_NUMBER, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                showToast("Mobile number verified.");
                deliver(21);
                deliver(25);
                if (activity.game.getScreen() instanceof ScreenHost) ((ScreenHost) activity.game.getScreen()).refreshLabels();
            }

            @Override
            public void onNetworkError(String message) {
                showToast("Please check your internet.");
            }

            @Override
            public void onServerError(String message) {
                showToast("Server error.");
            }
        });
    }

    @Override
    public boolean isRupeeMode() {
        return Game.user.usesRupees();
    }

    @Override
    public boolean isDollarMode() {
        return Game.user.usesDollar();
    }

    @Override
    public boolean isShareReady() {
        return true;
    }

    @Override
    public void prepareShare(Callback<String> callback) {
        callback.onSuccess("");
    }

    @Override
    public void prepareRupeeShare(Callback<String> callback) {
        callback.onSuccess("");
    }

    /** The WhatsApp invite; the game learns of the return through its resume. */
    @Override
    public void send(int request) {
        share("WhatsApp", "text/plain", null);
    }

    /** The Facebook request for a free entry, done at once: event 21. */
    @Override
    public void sendRequest(int request) {
        share("Facebook request", "text/plain", null);
        deliver(21);
    }

    /** A Facebook share; with a request code n its reward follows as event 20 + n. */
    @Override
    public void shareOnFacebook(int request) {
        share("Facebook", "text/plain", null);
        if (request > 0) deliver(20 + request);
    }

    @Override
    public boolean isMessengerAvailable() {
        return true;
    }

    @Override
    public void shareOnMessenger() {
        share("Messenger", "text/plain", null);
    }

    @Override
    public void shareOnWhatsApp(int request) {
        share("WhatsApp", "text/plain", null);
    }

    @Override
    public void shareGeneric(int request) {
        share("Share", "text/plain", null);
    }

    @Override
    public void shareScreenshot() {
        share("Screenshot", "image/png", Uri.fromFile(Gdx.files.external("/Download/screenshot.png").file()));
    }

    private void share(String via, String type, Uri file) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type)
                .putExtra(Intent.EXTRA_TEXT, "Play cricket with me: market://details?id=" + activity.getPackageName());
        if (file != null) intent.putExtra(Intent.EXTRA_STREAM, file);
        start(Intent.createChooser(intent, via));
        System.out.println("share sent: " + via);
    }

    @Override
    public boolean canSendNativeFeedback() {
        return false;
    }

    @Override
    public void sendNativeFeedback() {
        start(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
    }

    // Permissions

    @Override
    public boolean hasReadPermission() {
        return granted(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public boolean hasWritePermission() {
        return granted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public boolean hasStoragePermission() {
        return hasWritePermission();
    }

    @Override
    public boolean hasInstallPermission() {
        return activity.getPackageManager().canRequestPackageInstalls();
    }

    @Override
    public void requestReadPermission(Callback<String> callback) {
        request(android.Manifest.permission.READ_EXTERNAL_STORAGE, callback);
    }

    @Override
    public void requestWritePermission(Callback<String> callback) {
        request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, callback);
    }

    @Override
    public void requestStoragePermission(Callback<String> callback) {
        requestWritePermission(callback);
    }

    /** Opens the system page where the user allows installs; the dialog is tapped again after. */
    @Override
    public void requestInstallPermission(Callback<String> callback) {
        start(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName())));
    }

    @Override
    public boolean isGranted() {
        return hasStoragePermission();
    }

    @Override
    public void requestGrant(Callback<String> callback) {
        requestStoragePermission(callback);
    }

    private boolean granted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void request(final String permission, Callback<String> callback) {
        if (granted(permission)) {
            callback.onSuccess(permission);
            return;
        }
        permissionCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.requestPermissions(new String[] {permission}, PERMISSION_REQUEST);
            }
        });
    }

    /** Android's answer to a permission request (from AndroidLauncher). */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        Callback<String> callback = permissionCallback;
        if (requestCode != PERMISSION_REQUEST || callback == null) return;
        permissionCallback = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onSuccess("granted");
        } else {
            callback.onFailure("denied");
        }
    }

    // Store page, web pages and the APK download

    @Override
    public void openStorePage() {
        openUrl("market://details?id=" + activity.getPackageName());
    }

    @Override
    public void openUrl(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void start(final Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.startActivity(intent);
                    if (intent.getData() != null) System.out.println("opened: " + intent.getData());
                } catch (ActivityNotFoundException e) {
                    showToast("No app can open this.");
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void prepare(Callback<String> callback) {
        callback.onSuccess("");
    }

    @Override
    public void startApkDownload(boolean show) {
        setStarted(true);
    }

    @Override
    public void startDreamCricketApkDownload(boolean show) {
        setStarted(true);
    }

    @Override
    public boolean isApkReady() {
        return Game.downloadProgress == 100;
    }

    /** Each download started moves Game.downloadProgress from 0 to 100 in steps of 10. */
    @Override
    public void setStarted(boolean started) {
        downloadStarted = started;
        if (!started) return;
        if (download != null) download.interrupt();
        Game.downloadProgress = 0;
        download = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int progress = 10; progress <= 100; progress += 10) {
                        Thread.sleep(300);
                        Game.downloadProgress = progress;
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }, "APK download");
        download.start();
    }

    @Override
    public boolean isStarted() {
        return downloadStarted;
    }

    /** Hands an event code to every open dialog on the game's thread. */
    private void deliver(final int code) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                List<ActiveDialog> open = new ArrayList<>();
                for (ActiveDialog dialog : activity.game.getDialogs()) open.add(dialog);
                for (ActiveDialog dialog : open) dialog.handleEvent(code, "");
            }
        });
    }
}
