/*
 * Stand-in for libGDX: math Vector2 under its obfuscated name (com.badlogic.gdx.math.o):
 * d, e = x, y; d() = nor, b(scalar) = scl.
 */
package com.badlogic.gdx.math;

public class o {
    public float d, e;

    public o() {
    }

    public o(float x, float y) {
        d = x;
        e = y;
    }

    public o d() {
        float len = (float) Math.sqrt(d * d + e * e);
        if (len != 0) {
            d /= len;
            e /= len;
        }
        return this;
    }

    public o b(float scalar) {
        d *= scalar;
        e *= scalar;
        return this;
    }
}
