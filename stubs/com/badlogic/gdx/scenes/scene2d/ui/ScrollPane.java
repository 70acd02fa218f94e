/*
 * Stand-in for libGDX: scene2d.ui ScrollPane: holds one widget. Nothing drags it, so it is
 * never panning, dragging or flinging.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScrollPane extends Actor {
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

    public void setActor(Actor widget) {
        if (this.widget != null) removeChild(this.widget);
        this.widget = widget;
        if (widget != null) addChild(widget);
    }

    public void setScrollingDisabled(boolean disableX, boolean disableY) {
    }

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
