/*
 * Stand-in for libGDX: scene2d Stage (real name); the work is in its obfuscated twin f.a.h.
 */
package com.badlogic.gdx.scenes.scene2d;

public class Stage extends com.badlogic.gdx.f.a.h {
    public Stage() {
    }
}
