/*
 * Stand-in for libGDX: utils TimeUtils under its obfuscated name (com.badlogic.gdx.utils.an):
 * b() = millis, the wall clock as in libGDX.
 */
package com.badlogic.gdx.utils;

public class TimeUtils {
    public static long millis() { return System.currentTimeMillis(); }
}
