/*
 * Stand-in for libGDX: scene2d.ui Stack under its obfuscated name (com.badlogic.gdx.f.a.b.m):
 * children laid over one another; a(actor) = add.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Stack extends Actor {
    public Stack() {
    }

    /** add */
    public void add(Actor actor) { addChild(actor); }

    @Override
    public float prefWidth() {
        float w = 0;
        for (Actor child : getChildren()) w = Math.max(w, child.prefWidth());
        return w;
    }

    @Override
    public float prefHeight() {
        float h = 0;
        for (Actor child : getChildren()) h = Math.max(h, child.prefHeight());
        return h;
    }
}
