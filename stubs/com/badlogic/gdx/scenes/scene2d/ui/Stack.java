/*
 * Stand-in for libGDX: scene2d.ui Stack (real name).
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Stack extends com.badlogic.gdx.f.a.b.m {
    public Stack() {
    }

    public void a(Actor actor) { super.a(actor); }
}
