/*
 * Stand-in for libGDX: g2d NinePatch: a region with the widths of its four fixed borders.
 */
package com.badlogic.gdx.graphics.g2d;

public class NinePatch {
    private final TextureRegion region;
    private final int left, right, top, bottom;

    public NinePatch(TextureRegion region, int left, int right, int top, int bottom) {
        this.region = region;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public TextureRegion getRegion() { return region; }

    public float getTotalWidth() { return left + right; }

    public float getTotalHeight() { return top + bottom; }
}
