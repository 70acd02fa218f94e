/*
 * Stand-in for libGDX: utils TimeUtils under its obfuscated name (com.badlogic.gdx.utils.an):
 * b() = millis, the wall clock as in libGDX.
 */
package com.badlogic.gdx.utils;

public class an {
    public static long b() { return System.currentTimeMillis(); }
}
