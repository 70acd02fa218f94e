/*
 * Stand-in for libGDX: scene2d BaseDrawable (real name): the padding and minimum size every
 * drawable keeps. Obfuscated setters: a/b = left/right width, c/d = top/bottom height,
 * e/f = minimum width/height.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

public class BaseDrawable implements Drawable {
    private float leftWidth, rightWidth, topHeight, bottomHeight, minWidth, minHeight;

    public void a(float leftWidth) { this.leftWidth = leftWidth; }

    public void b(float rightWidth) { this.rightWidth = rightWidth; }

    public void c(float topHeight) { this.topHeight = topHeight; }

    public void d(float bottomHeight) { this.bottomHeight = bottomHeight; }

    public void e(float minWidth) { this.minWidth = minWidth; }

    public void f(float minHeight) { this.minHeight = minHeight; }

    public float getLeftWidth() { return leftWidth; }

    public float getRightWidth() { return rightWidth; }

    public float getTopHeight() { return topHeight; }

    public float getBottomHeight() { return bottomHeight; }

    @Override
    public float getMinWidth() { return minWidth; }

    @Override
    public float getMinHeight() { return minHeight; }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.b_2 batch, float x, float y, float width, float height) {
    }
}
