/*
 * Stand-in for libGDX: scene2d.ui Widget under its obfuscated name (com.badlogic.gdx.f.a.b.s):
 * an actor with a preferred size. c_() = validate, aa() = pack (size set to the preferred size).
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class s extends Actor {
    public s() {
    }

    /** validate: there is no layout to redo. */
    public void c_() {
    }

    /** pack */
    public void aa() { setSize(prefWidth(), prefHeight()); }
}
