/*
 * Stand-in for libGDX: scene2d.ui ScrollPane under its obfuscated name (com.badlogic.gdx.f.a.b.j):
 * holds one widget. b(x, y) = setScrollingDisabled, s() = getScrollX, b(float) = setScrollX,
 * ab/ac/ad() = isPanning/isDragging/isFlinging (never: nothing drags it), e(boolean) =
 * setFlickScroll, f(actor) = setActor.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScrollPane extends Actor {
    /** ScrollPaneStyle */
    public static class ScrollPaneStyle {
        public ScrollPaneStyle() {
        }
    }

    private Actor widget;
    private float scrollX;

    public ScrollPane() {
    }

    public ScrollPane(Actor widget) {
        setActor(widget);
    }

    /** setActor */
    public void setActor(Actor widget) {
        if (this.widget != null) removeChild(this.widget);
        this.widget = widget;
        if (widget != null) addChild(widget);
    }

    public void setScrollingDisabled(boolean disableX, boolean disableY) {
    }

    /** getScrollX */
    public float getScrollX() { return scrollX; }

    /** setScrollX (there is no layout to bound it, so only below by 0) */
    public void setScrollX(float pixels) { scrollX = Math.max(0, pixels); }

    public boolean isPanning() { return false; }

    public boolean isDragging() { return false; }

    public boolean isFlinging() { return false; }

    public void setFlickScroll(boolean flickScroll) {
    }

    @Override
    public float prefWidth() { return widget == null ? 0 : widget.prefWidth(); }

    @Override
    public float prefHeight() { return widget == null ? 0 : widget.prefHeight(); }
}
