/*
 * Stand-in for libGDX: math Rectangle (real name).
 */
package com.badlogic.gdx.math;

public class Rectangle extends m {
    public Rectangle() {
    }
}
