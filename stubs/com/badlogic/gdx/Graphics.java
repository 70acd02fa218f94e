/*
 * Stand-in for libGDX (com.badlogic.gdx.Graphics), with the obfuscated names the game calls:
 * d = getWidth, e = getHeight, f = getDeltaTime.
 */
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    float getDeltaTime();

    default int d() { return getWidth(); }

    default int e() { return getHeight(); }

    default float f() { return getDeltaTime(); }
}
