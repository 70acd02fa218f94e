/*
 * Stand-in for libGDX: math Rectangle under its obfuscated name (com.badlogic.gdx.math.m):
 * c, d, e, f = x, y, width, height; a(x, y, w, h) = set.
 */
package com.badlogic.gdx.math;

public class m {
    public float c, d, e, f;

    public m() {
    }

    public m(float x, float y, float width, float height) {
        a(x, y, width, height);
    }

    public m a(float x, float y, float width, float height) {
        c = x;
        d = y;
        e = width;
        f = height;
        return this;
    }
}
