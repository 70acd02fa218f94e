/*
 * Stand-in for libGDX: g2d TextureAtlas (real name); the reading is in its twin n.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class TextureAtlas extends n {
    public static class AtlasRegion extends n.a_2 {

        public AtlasRegion(com.badlogic.gdx.graphics.m texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
        }

        void place(int x, int y, int width, int height) { setRegion(x, y, width, height); }
    }

    public TextureAtlas(FileHandle file) {
        super(file);
    }

    @Override
    public AtlasRegion a(String name) { return (AtlasRegion) super.a(name); }

    public AtlasRegion findRegion(String name) { return a(name); }
}
