/*
 * Stand-in for libGDX: assets AssetManager. load queues a file by type; update and
 * finishLoading load what is queued from the class path (textures, atlases, sounds, fonts);
 * get hands out a loaded asset and throws for one that is not loaded, as libGDX.
 */
package com.badlogic.gdx.assets;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
    /** A loaded sound file: playing it only counts. */
    public static class LoadedSound implements Sound {
        private final String path;
        private int plays;

        LoadedSound(String path) { this.path = path; }

        @Override
        public long play(float volume) { return ++plays; }

        @Override
        public String toString() { return path; }
    }

    private final Map<String, Class<?>> queue = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new LinkedHashMap<>();

    public synchronized <T> void load(String fileName, Class<T> type) {
        if (!loaded.containsKey(fileName)) queue.put(fileName, type);
    }

    /** Loads the whole queue; true when nothing is left to load. */
    public synchronized boolean update() {
        for (Map.Entry<String, Class<?>> e : queue.entrySet()) loaded.put(e.getKey(), create(e.getKey(), e.getValue()));
        queue.clear();
        return true;
    }

    public void finishLoading() { update(); }

    private static Object create(String fileName, Class<?> type) {
        FileHandle file = new FileHandle(fileName);
        if (!file.exists()) throw new RuntimeException("Couldn't load dependencies of asset: " + fileName);
        if (type.isAssignableFrom(TextureAtlas.class)) return new TextureAtlas(file);
        if (type.isAssignableFrom(Texture.class)) return new Texture(file);
        if (type.isAssignableFrom(LoadedSound.class)) return new LoadedSound(fileName);
        if (type.isAssignableFrom(BitmapFont.class)) return new BitmapFont();
        throw new RuntimeException("No loader for type: " + type.getSimpleName());
    }

    public synchronized <T> T get(String fileName, Class<T> type) {
        Object asset = loaded.get(fileName);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
        return type.cast(asset);
    }
}
