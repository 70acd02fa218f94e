/*
 * Stand-in for libGDX: scene2d.ui Stack under its obfuscated name (com.badlogic.gdx.f.a.b.m):
 * children laid over one another; a(actor) = add.
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class m extends Actor {
    public m() {
    }

    /** add */
    public void a(b_2 actor) { addChild(actor); }

    @Override
    public float prefWidth() {
        float w = 0;
        for (b_2 child : getChildren()) w = Math.max(w, child.prefWidth());
        return w;
    }

    @Override
    public float prefHeight() {
        float h = 0;
        for (b_2 child : getChildren()) h = Math.max(h, child.prefHeight());
        return h;
    }
}
