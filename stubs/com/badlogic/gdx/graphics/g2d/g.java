/*
 * Stand-in for libGDX: g2d NinePatch under its obfuscated name (com.badlogic.gdx.graphics.g2d.g):
 * a region with the widths of its four fixed borders.
 */
package com.badlogic.gdx.graphics.g2d;

public class g {
    private final o region;
    private final int left, right, top, bottom;

    public g(o region, int left, int right, int top, int bottom) {
        this.region = region;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public o getRegion() { return region; }

    public float getTotalWidth() { return left + right; }

    public float getTotalHeight() { return top + bottom; }
}
