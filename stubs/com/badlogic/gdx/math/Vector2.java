/*
 * Stand-in for libGDX: math Vector2.
 */
package com.badlogic.gdx.math;

/**
 * The two-argument constructor leaves x and y 0 in this stub, as each assignment writes a
 * parameter to itself; libGDX sets both fields.
 */
public class Vector2 {
    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        x = x;
        y = y;
    }

    public Vector2 nor() {
        float len = (float) Math.sqrt(x * x + y * y);
        if (len != 0) {
            x /= len;
            y /= len;
        }
        return this;
    }

    public Vector2 scl(float scalar) {
        x *= scalar;
        y *= scalar;
        return this;
    }
}
