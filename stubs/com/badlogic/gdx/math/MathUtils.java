/*
 * Stand-in for libGDX: math MathUtils: sinDeg and cosDeg.
 */
package com.badlogic.gdx.math;

public class MathUtils {
    public static float sinDeg(float degrees) { return (float) Math.sin(Math.toRadians(degrees)); }

    public static float cosDeg(float degrees) { return (float) Math.cos(Math.toRadians(degrees)); }
}
