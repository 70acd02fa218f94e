/*
 * Stand-in for libGDX: scene2d.ui ScrollPane (real name).
 */
package com.badlogic.gdx.scenes.scene2d.ui;

public class ScrollPane extends com.badlogic.gdx.f.a.b.j {
    public ScrollPane() {
    }

    public ScrollPane(com.badlogic.gdx.f.a.b_2 widget) {
        super(widget);
    }
}
