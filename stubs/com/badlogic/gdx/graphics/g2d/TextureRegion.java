/*
 * Stand-in for libGDX: g2d TextureRegion: a rectangle of a texture.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    private Texture texture;
    private int x, y, width, height;

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Negative sizes stay negative here; libGDX keeps texture coordinates, so its region size
     * getters return absolute values.
     */
    public void setRegion(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getRegionWidth() { return width; }

    public int getRegionHeight() { return height; }

    public int getRegionX() { return x; }

    public int getRegionY() { return y; }

    @Override
    public String toString() { return String.valueOf(texture); }
}
