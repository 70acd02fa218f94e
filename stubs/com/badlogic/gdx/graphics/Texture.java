/*
 * Stand-in for libGDX: graphics Texture (real name).
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Texture extends m {
    public enum TextureFilter { Nearest, Linear }

    public Texture(FileHandle file) {
        super(file);
    }

    public Texture(k pixmap) {
        super(pixmap);
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
    }

    public void a(TextureFilter minFilter, TextureFilter magFilter) { setFilter(minFilter, magFilter); }
}
