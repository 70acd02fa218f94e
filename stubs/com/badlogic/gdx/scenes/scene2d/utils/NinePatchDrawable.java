/*
 * Stand-in for libGDX: scene2d NinePatchDrawable (real name).
 */
package com.badlogic.gdx.scenes.scene2d.utils;

public class NinePatchDrawable extends com.badlogic.gdx.f.a.c.j {
    public NinePatchDrawable(com.badlogic.gdx.graphics.g2d.g patch) {
        super(patch);
    }
}
