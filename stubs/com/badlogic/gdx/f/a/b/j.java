/*
 * Stand-in for libGDX: scene2d.ui ScrollPane under its obfuscated name (com.badlogic.gdx.f.a.b.j):
 * holds one widget. b(x, y) = setScrollingDisabled, s() = getScrollX, b(float) = setScrollX,
 * ab/ac/ad() = isPanning/isDragging/isFlinging (never: nothing drags it), e(boolean) =
 * setFlickScroll, f(actor) = setActor.
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class j extends Actor {
    /** ScrollPaneStyle */
    public static class a_2 {
        public a_2() {
        }
    }

    private b_2 widget;
    private float scrollX;

    public j() {
    }

    public j(b_2 widget) {
        f(widget);
    }

    /** setActor */
    public void f(b_2 widget) {
        if (this.widget != null) removeChild(this.widget);
        this.widget = widget;
        if (widget != null) addChild(widget);
    }

    public void b(boolean disableX, boolean disableY) {
    }

    /** getScrollX */
    public float s() { return scrollX; }

    /** setScrollX (there is no layout to bound it, so only below by 0) */
    public void b(float pixels) { scrollX = Math.max(0, pixels); }

    public boolean ab() { return false; }

    public boolean ac() { return false; }

    public boolean ad() { return false; }

    public void e(boolean flickScroll) {
    }

    @Override
    public float prefWidth() { return widget == null ? 0 : widget.prefWidth(); }

    @Override
    public float prefHeight() { return widget == null ? 0 : widget.prefHeight(); }
}
