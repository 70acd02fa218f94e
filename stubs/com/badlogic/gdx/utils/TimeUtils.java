/*
 * Stand-in for libGDX: utils TimeUtils: millis is the wall clock, as in libGDX.
 */
package com.badlogic.gdx.utils;

public class TimeUtils {
    public static long millis() { return System.currentTimeMillis(); }
}
