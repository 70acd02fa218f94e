/*
 * Stand-in for libGDX: utils ScreenUtils. Nothing is rendered, so getFrameBufferPixels gives a
 * blank (transparent) RGBA frame of that size.
 */
package com.badlogic.gdx.utils;

public class ScreenUtils {
    public static byte[] getFrameBufferPixels(int x, int y, int width, int height, boolean flipY) {
        return new byte[width * height * 4];
    }
}
