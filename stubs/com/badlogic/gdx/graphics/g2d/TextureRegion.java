/*
 * Stand-in for libGDX: g2d TextureRegion (real name).
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.m;

public class TextureRegion extends o {

    public TextureRegion(m texture) {
        super(texture);
    }

    public TextureRegion(m texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
    }
}
