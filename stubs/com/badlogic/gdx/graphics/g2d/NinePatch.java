/*
 * Stand-in for libGDX: g2d NinePatch (real name).
 */
package com.badlogic.gdx.graphics.g2d;

public class NinePatch extends g {
    public NinePatch(o region, int left, int right, int top, int bottom) {
        super(region, left, right, top, bottom);
    }
}
