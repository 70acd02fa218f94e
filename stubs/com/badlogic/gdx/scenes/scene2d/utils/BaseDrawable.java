/*
 * Stand-in for libGDX: scene2d BaseDrawable: the minimum size every drawable keeps, and the
 * border widths (padding, which nothing here lays out).
 */
package com.badlogic.gdx.scenes.scene2d.utils;

public class BaseDrawable implements Drawable {
    private float minWidth, minHeight;

    public void setLeftWidth(float leftWidth) {
    }

    public void setRightWidth(float rightWidth) {
    }

    public void setTopHeight(float topHeight) {
    }

    public void setBottomHeight(float bottomHeight) {
    }

    public void setMinWidth(float minWidth) { this.minWidth = minWidth; }

    public void setMinHeight(float minHeight) { this.minHeight = minHeight; }

    @Override
    public float getMinWidth() { return minWidth; }

    @Override
    public float getMinHeight() { return minHeight; }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float x, float y, float width, float height) {
    }
}
