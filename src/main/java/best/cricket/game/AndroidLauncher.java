/*
 * The game's Android activity: the libGDX Android application that runs MainGame. The Android
 * dialogs cast their Context to it to reach the game and the objects below.
 */
package best.cricket.game;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class AndroidLauncher extends AndroidApplication {
    public MainGame game;
    /** The game object that the Android dialogs hand to their ApiClient. */
    public MainGame apiBridge;
    public MainGame httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = new MainGame();
        apiBridge = game;
        httpClient = game;
        initialize(game);
    }
}
