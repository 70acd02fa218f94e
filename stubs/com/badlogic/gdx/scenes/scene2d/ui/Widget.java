/*
 * Stand-in for libGDX: scene2d.ui Widget under its obfuscated name (com.badlogic.gdx.f.a.b.s):
 * an actor with a preferred size. c_() = validate, aa() = pack (size set to the preferred size).
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Widget extends Actor {
    public Widget() {
    }

    /** validate: there is no layout to redo. */
    public void validate() {
    }

    /** pack */
    public void pack() { setSize(prefWidth(), prefHeight()); }
}
