/*
 * Stand-in for libGDX: scene2d.ui Widget: an actor with a preferred size; pack sets the
 * size to it.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Widget extends Actor {
    public Widget() {
    }

    /** validate: there is no layout to redo. */
    public void validate() {
    }

    public void pack() { setSize(prefWidth(), prefHeight()); }
}
