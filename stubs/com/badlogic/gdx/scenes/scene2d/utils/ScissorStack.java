/*
 * Stand-in for libGDX: scene2d ScissorStack (real name), sharing its twin's stack.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.math.Rectangle;

public class ScissorStack {
    public static boolean a(Rectangle scissor) { return com.badlogic.gdx.f.a.c.k.a(scissor); }

    public static Rectangle a() {
        com.badlogic.gdx.math.m r = com.badlogic.gdx.f.a.c.k.a();
        return r instanceof Rectangle ? (Rectangle) r : null;
    }
}
