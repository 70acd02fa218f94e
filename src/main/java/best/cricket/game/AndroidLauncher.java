/*
 * The game's Android activity: the libGDX Android application that runs MainGame. The Android
 * dialogs cast their Context to it to reach the game and the objects below.
 */
package best.cricket.game;

import android.content.Intent;
import android.os.Bundle;

import best.cricket.game.core.Game;
import best.cricket.game.ui.LeagueDialog;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class AndroidLauncher extends AndroidApplication {
    public MainGame game;
    /** The game object that the Android dialogs hand to their ApiClient. */
    public MainGame apiBridge;
    public MainGame httpClient;
    /** The phone's side of the game, which the game reaches under all its platform names. */
    public AndroidPlatform platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platform = new AndroidPlatform(this);
        game = new MainGame();
        game.platform = game.launcher = game.shareService = game.adService = game.handler = game.downloader = platform;
        // A notification that opened the app names the contest to show ("HOURLY_CONTEST" ...).
        Game.notificationType = getIntent().getStringExtra("notificationType");
        apiBridge = game;
        httpClient = game;
        initialize(game);
    }

    /** The back key goes to the game, on its thread. */
    @Override
    public void onBackPressed() {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                game.backPressed();
            }
        });
    }

    /**
     * A notification tapped while the game runs: the resume that follows opens the contest it
     * names, and league data is shown at once (the league then puts a new hub in place).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String type = intent.getStringExtra("notificationType");
        if ("LUCKY_WHEEL_CONTEST".equals(type)) Game.showContestDialog = true;
        if ("HOURLY_CONTEST".equals(type)) Game.openContest = true;
        String leagueData = intent.getStringExtra("leagueData");
        if (leagueData != null) new LeagueDialog(this, leagueData).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        platform.onRequestPermissionsResult(requestCode, grantResults);
    }
}
