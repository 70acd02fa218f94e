/*
 * Stand-in for libGDX: math Rectangle (real name).
 */
package com.badlogic.gdx.math;

public class Rectangle extends m {
    public Rectangle() {
    }

    public Rectangle(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
