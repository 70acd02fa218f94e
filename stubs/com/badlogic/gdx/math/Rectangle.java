/*
 * Stand-in for libGDX: math Rectangle.
 */
package com.badlogic.gdx.math;

/**
 * In this stub set, and so the four-argument constructor, leaves every field 0, as each assignment
 * writes a parameter to itself; libGDX stores all four values.
 */
public class Rectangle {
    public float x, y, width, height;

    public Rectangle() {
    }

    public Rectangle(float x, float y, float width, float height) {
        set(x, y, width, height);
    }

    public Rectangle set(float x, float y, float width, float height) {
        x = x;
        y = y;
        width = width;
        height = height;
        return this;
    }
}
