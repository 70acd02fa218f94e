/*
 * Stand-in for libGDX: scene2d Drawable: something with a minimum size that draws
 * itself into a rectangle.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

public interface Drawable {
    void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float x, float y, float width, float height);

    float getMinWidth();

    float getMinHeight();
}
