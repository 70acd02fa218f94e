/*
 * Stand-in for libGDX: scene2d.ui Stack: children laid over one another.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The preferred size is the widest child's width and the tallest child's height, and 0 by 0 with
 * no children.
 */
public class Stack extends Actor {
    public Stack() {
    }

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
