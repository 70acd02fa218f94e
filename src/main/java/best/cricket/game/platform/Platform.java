/*
 * What the game asks of the phone: network state, messages, ads, billing, sign-in, sharing,
 * leaderboards, permissions, store and web pages, downloads, countdowns and the Android dialogs.
 * The game reaches it as platform, launcher, shareService, adService, handler and downloader,
 * which are all this one object (AndroidPlatform).
 */
package best.cricket.game.platform;

import best.cricket.game.core.Callback;
import best.cricket.game.spin.Product;
import best.cricket.game.ui.ContestScreen;
import best.cricket.game.util.CountdownTimer;
import best.cricket.game.util.TickListener;

public interface Platform {
    // Network state
    boolean isOnline();

    boolean isNetworkAvailable();

    boolean isInternetConnected();

    // Messages
    void showToast(String message);

    void toast(String message);

    void showMessage(String message);

    // Life cycle
    void onHomeReady();

    void runStartup();

    void runBackgroundStartup();

    void onExit();

    CountdownTimer startCountdown(long millis, long intervalMillis, TickListener listener);

    // Contests: the platform leaderboards and the Android dialogs
    void openLeaderboard(String leaderboardId);

    void openLeaderboard(ContestScreen contestScreen);

    void openLive(ContestScreen contestScreen, String streamId, String title);

    void showResults();

    void openHourlyContest();

    // Ads
    void showInterstitial();

    boolean showRewardedVideo(String placement);

    void showOfferwall();

    void showBanner();

    void hideBanner();

    void showOfferWall();

    // Billing
    void startWebPayment(Product product);

    void purchaseOnGooglePlay(Product product);

    void onWalletOpened();

    void onRedeemCompleted();

    // Sign-in, verification and sharing
    boolean isLoggedIn();

    void login(Callback<String> callback);

    void logout();

    void verifyMobileNumber();

    boolean isRupeeMode();

    boolean isDollarMode();

    boolean isShareReady();

    void prepareShare(Callback<String> callback);

    void prepareRupeeShare(Callback<String> callback);

    void send(int request);

    void sendRequest(int request);

    void shareOnFacebook(int request);

    boolean isMessengerAvailable();

    void shareOnMessenger();

    void shareOnWhatsApp(int request);

    void shareGeneric(int request);

    void shareScreenshot();

    boolean canSendNativeFeedback();

    void sendNativeFeedback();

    // Permissions
    boolean hasReadPermission();

    boolean hasWritePermission();

    boolean hasStoragePermission();

    boolean hasInstallPermission();

    void requestReadPermission(Callback<String> callback);

    void requestWritePermission(Callback<String> callback);

    void requestStoragePermission(Callback<String> callback);

    void requestInstallPermission(Callback<String> callback);

    boolean isGranted();

    void requestGrant(Callback<String> callback);

    // Store page, web pages and the APK download
    void openStorePage();

    void openUrl(String url);

    boolean isReady();

    void prepare(Callback<String> callback);

    void startApkDownload(boolean show);

    void startDreamCricketApkDownload(boolean show);

    boolean isApkReady();

    void setStarted(boolean started);

    boolean isStarted();
}
