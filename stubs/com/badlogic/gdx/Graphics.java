/*
 * Stand-in for libGDX (com.badlogic.gdx.Graphics), with the obfuscated names the game calls:
 * d = getWidth, e = getHeight, f = getDeltaTime.
 */
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    float getDeltaTime();
}
