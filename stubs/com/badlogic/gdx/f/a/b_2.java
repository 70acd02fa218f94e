/*
 * Stand-in for libGDX: scene2d Actor under its obfuscated name (com.badlogic.gdx.f.a.b_2). Holds
 * the scene graph: bounds, origin, scale, rotation, alpha, visibility, touchability, children,
 * listeners and actions. a(float) = act (actions, then children), a(Batch, float) = draw.
 */
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.f.a.c.e_2;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation, alpha = 1;
    private boolean visible = true;
    private i touchable = i.enabled;
    private b_2 parent;
    private h rootOf;
    private String name;
    private final List<b_2> children = new ArrayList<>();
    private final List<e_2> listeners = new ArrayList<>();
    private final List<a_2> actions = new ArrayList<>();

    public b_2() {
    }

    /** act: runs this actor's actions, then its children's act. */
    public void a(float delta) {
        for (a_2 action : new ArrayList<>(actions)) {
            if (actions.contains(action) && action.act(delta)) {
                actions.remove(action);
                action.setActor(null);
            }
        }
        for (b_2 child : new ArrayList<>(children)) {
            if (child.parent == this) child.a(delta);
        }
    }

    /** draw: the actor's own look (nothing is rendered), then its visible children. */
    public void a(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
        drawWidget(batch, parentAlpha * alpha);
        for (b_2 child : new ArrayList<>(children)) {
            if (child.visible && child.parent == this) child.a(batch, parentAlpha * alpha);
        }
    }

    /** What a widget draws of itself before its children (a background, a region). */
    protected void drawWidget(com.badlogic.gdx.graphics.g2d.b_2 batch, float alpha) {
    }

    public float E() { return x; }

    public float F() { return y; }

    public float G() { return width; }

    public float H() { return height; }

    public float N() { return originX; }

    public float O() { return originY; }

    public float P() { return scaleX; }

    public float Q() { return scaleY; }

    public float R() { return rotation; }

    public void e(float x) { this.x = x; }

    public void f(float y) { this.y = y; }

    public void g(float width) { setSize(width, height); }

    public void h(float height) { setSize(width, height); }

    public void c(float x, float y) { this.x = x; this.y = y; }

    public void e(float width, float height) { setSize(width, height); }

    public void f(float originX, float originY) { this.originX = originX; this.originY = originY; }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setScale(float scaleX, float scaleY) { this.scaleX = scaleX; this.scaleY = scaleY; }

    public void setRotation(float degrees) { rotation = degrees; }

    public float getAlpha() { return alpha; }

    public void setAlpha(float alpha) { this.alpha = alpha; }

    /** setTouchable */
    public void a(i touchable) { this.touchable = touchable; }

    public i touchability() { return touchable; }

    /** addListener */
    public boolean a(e_2 listener) {
        if (listeners.contains(listener)) return false;
        return listeners.add(listener);
    }

    /** removeListener */
    public boolean b(e_2 listener) { return listeners.remove(listener); }

    public List<e_2> getListeners() { return listeners; }

    /** addAction */
    public void a(a_2 action) {
        if (action == null) return;
        action.setActor(this);
        actions.add(action);
    }

    /** addAction */
    public void b(a_2 action) { a(action); }

    /** setVisible */
    public void b(boolean visible) { this.visible = visible; }

    public boolean isVisible() { return visible; }

    /** setTransform (kept; nothing is rendered) */
    public void d(boolean transform) {
    }

    /** getStage: the stage whose root this actor hangs under, or null. */
    public h y() {
        b_2 a = this;
        while (a.parent != null) a = a.parent;
        return a.rootOf;
    }

    void makeRootOf(h stage) { rootOf = stage; }

    public b_2 getParent() { return parent; }

    public List<b_2> getChildren() { return children; }

    /** Adds a child at the end (removing it from any former parent). */
    public void addChild(b_2 child) {
        if (child == null) return;
        if (child.parent != null) child.parent.removeChild(child);
        child.parent = this;
        children.add(child);
    }

    public boolean removeChild(b_2 child) {
        if (!children.remove(child)) return false;
        child.parent = null;
        return true;
    }

    public void clearChildren() {
        for (b_2 child : children) child.parent = null;
        children.clear();
    }

    /** Removes this actor from its parent. */
    public boolean remove() { return parent != null && parent.removeChild(this); }

    /** Preferred size, for pack(): the current size unless the widget knows better. */
    public float prefWidth() { return width; }

    public float prefHeight() { return height; }

    /**
     * Delivers the event to this actor's listeners and then to each ancestor's (bubbling, as
     * libGDX does, along the path the actor had when the event was fired). Returns whether any
     * listener handled it.
     */
    public boolean fire(f_2 event) {
        if (event.getTarget() == null) event.setTarget(this);
        List<b_2> path = new ArrayList<>();
        for (b_2 a = this; a != null; a = a.parent) path.add(a);
        for (b_2 a : path) {
            event.setListenerActor(a);
            for (e_2 listener : new ArrayList<>(a.listeners)) {
                if (listener.handle(event)) event.handle();
            }
        }
        return event.isHandled();
    }
}
