/*
 * Stand-in for libGDX: g2d TextureRegion under its obfuscated name
 * (com.badlogic.gdx.graphics.g2d.o): a rectangle of a texture. r()/s() = getRegionWidth/Height.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.m;

public class o {
    private m texture;
    private int x, y, width, height;

    public o(m texture) {
        this(texture, 0, 0, texture.a(), texture.b());
    }

    public o(m texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setRegion(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int r() { return width; }

    public int s() { return height; }

    public int getRegionX() { return x; }

    public int getRegionY() { return y; }

    @Override
    public String toString() { return String.valueOf(texture); }
}
