/*
 * Stand-in for libGDX: utils Align, the alignment bits that labels and tables take.
 */
package com.badlogic.gdx.utils;

public class Align {
    public static final int center = 1, top = 2, bottom = 4, left = 8, right = 16;
}
