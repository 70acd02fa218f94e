/*
 * Stand-in for libGDX (com.badlogic.gdx.Graphics): the screen size and the time between frames.
 */
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    float getDeltaTime();
}
