/*
 * Stand-in for libGDX: graphics Pixmap: RGBA8888 pixels in memory.
 */
package com.badlogic.gdx.graphics;

import java.nio.ByteBuffer;

/**
 * Stores four bytes a pixel in a heap buffer whatever the format argument, where libGDX allocates
 * that format natively.
 */
public class Pixmap {
    public enum Format { Alpha, Intensity, LuminanceAlpha, RGB565, RGBA4444, RGB888, RGBA8888 }

    private final int width, height;
    private final ByteBuffer pixels;
    private int color = 0xffffffff;

    public Pixmap(int width, int height, Format format) {
        this.width = width;
        this.height = height;
        pixels = ByteBuffer.allocate(width * height * 4);
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void setColor(Color c) {
        color = ((int) (c.r * 255) << 24) | ((int) (c.g * 255) << 16) | ((int) (c.b * 255) << 8) | (int) (c.a * 255);
    }

    public void fill() { fillRectangle(0, 0, width, height); }

    public void fillRectangle(int x, int y, int w, int h) {
        for (int j = Math.max(0, y); j < Math.min(height, y + h); j++) {
            for (int i = Math.max(0, x); i < Math.min(width, x + w); i++) drawPixel(i, j, color);
        }
    }

    public void drawPixel(int x, int y, int rgba) {
        if (x >= 0 && y >= 0 && x < width && y < height) pixels.putInt((y * width + x) * 4, rgba);
    }

    /** getPixels: the RGBA8888 bytes, row by row from the top. */
    public ByteBuffer getPixels() { return pixels; }

    public void dispose() {
    }
}
