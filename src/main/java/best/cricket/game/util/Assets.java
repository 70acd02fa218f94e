/*
 * The game's loaded art and sounds, one instance for the whole run. It holds the AssetManager with
 * the match files, the click and spin sounds, the shared UI atlas (every atlas field names it;
 * each screen reads it under its own field name), the background textures, and the screen atlases
 * that screens load by key and path.
 */
package best.cricket.game.util;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

public class Assets {
    /** What the AssetManager loads at start: the match files and the shared sounds. */
    private static final String[][] FILES = {
            {"atlas/game.atlas", "atlas/game_back.atlas", "atlas/croud.atlas", "atlas/balloons.atlas",
                    "atlas/ball.atlas", "textures/atlas/ui.atlas"},
            {"textures/sky_bg.png", "textures/backgrounds/bg_screen.png", "textures/backgrounds/bg_board.png",
                    "textures/backgrounds/frame.png"},
            {"sounds/ball.mp3", "sounds/hit.mp3", "sounds/ball_hit_ground.wav", "sounds/caught.mp3",
                    "sounds/sound_spin.mp3", ClickSound.CLICK}};
    private static Assets instance;

    public final AssetManager assetManager = new AssetManager(), manager = assetManager;
    public final TextureAtlas uiAtlas, atlas, iconAtlas, mainAtlas, buttonAtlas, commonAtlas, dialogAtlas,
            gameAtlas, menuAtlas, popupAtlas, sharedAtlas;
    /** Full-screen background. */
    public final Texture background, backgroundTexture, screenBackground;
    public final TextureRegion backgroundRegion;
    /** Board behind popups and cards. */
    public final Texture popupBackground, dialogTexture, panelBackground, backdrop, cardBackground, inviteBoard,
            settingsBoard;
    /** Default picture of an avatar frame. */
    public final Texture frameTexture;
    private final Map<String, TextureAtlas> atlases = new HashMap<>();

    protected Assets() {
        Class<?>[] types = {TextureAtlas.class, Texture.class, com.badlogic.gdx.audio.Sound.class};
        for (int i = 0; i < FILES.length; i++) {
            for (String path : FILES[i]) assetManager.load(path, types[i]);
        }
        assetManager.finishLoading();
        uiAtlas = atlas = iconAtlas = mainAtlas = buttonAtlas = commonAtlas = dialogAtlas = gameAtlas = menuAtlas
                = popupAtlas = sharedAtlas = assetManager.get("textures/atlas/ui.atlas", TextureAtlas.class);
        background = backgroundTexture = screenBackground
                = assetManager.get("textures/backgrounds/bg_screen.png", Texture.class);
        backgroundRegion = new TextureRegion(background);
        popupBackground = dialogTexture = panelBackground = backdrop = cardBackground = inviteBoard = settingsBoard
                = assetManager.get("textures/backgrounds/bg_board.png", Texture.class);
        frameTexture = assetManager.get("textures/backgrounds/frame.png", Texture.class);
    }

    public static Assets getInstance() {
        if (instance == null) instance = new Assets();
        return instance;
    }

    public static Assets get() {
        return getInstance();
    }

    /** The atlas registered under key, loaded from path the first time. */
    public TextureAtlas loadAtlas(String key, String path) {
        TextureAtlas loaded = atlases.get(key);
        if (loaded == null) {
            assetManager.load(path, TextureAtlas.class);
            assetManager.finishLoading();
            atlases.put(key, loaded = assetManager.get(path, TextureAtlas.class));
        }
        return loaded;
    }

    public TextureAtlas getAtlas(String key, String path) {
        return loadAtlas(key, path);
    }

    public TextureAtlas load(String key, String path) {
        return loadAtlas(key, path);
    }
}
