/*
 * Stand-in for libGDX: scene2d Actor. Holds the scene graph: bounds, origin, scale, rotation,
 * alpha, visibility, touchability, children, listeners and actions. act runs the actions, then
 * the children's act; draw walks the visible children.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import java.util.ArrayList;
import java.util.List;

public class Actor {
    private float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation, alpha = 1;
    private boolean visible = true;
    private Touchable touchable = Touchable.enabled;
    private Actor parent;
    private Stage rootOf;
    private String name;
    private final List<Actor> children = new ArrayList<>();
    private final List<ClickListener> listeners = new ArrayList<>();
    private final List<Action> actions = new ArrayList<>();

    public Actor() {
    }

    /** act: runs this actor's actions, then its children's act. */
    public void act(float delta) {
        for (Action action : new ArrayList<>(actions)) {
            if (actions.contains(action) && action.act(delta)) {
                actions.remove(action);
                action.setActor(null);
            }
        }
        for (Actor child : new ArrayList<>(children)) {
            if (child.parent == this) child.act(delta);
        }
    }

    /** draw: the actor's own look (nothing is rendered), then its visible children. */
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        drawWidget(batch, parentAlpha * alpha);
        for (Actor child : new ArrayList<>(children)) {
            if (child.visible && child.parent == this) child.draw(batch, parentAlpha * alpha);
        }
    }

    /** What a widget draws of itself before its children (a background, a region). */
    protected void drawWidget(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public float getOriginX() { return originX; }

    public float getOriginY() { return originY; }

    public float getScaleX() { return scaleX; }

    public float getScaleY() { return scaleY; }

    public float getRotation() { return rotation; }

    public void setX(float x) { this.x = x; }

    public void setY(float y) { this.y = y; }

    public void setWidth(float width) { setSize(width, height); }

    public void setHeight(float height) { setSize(width, height); }

    public void setPosition(float x, float y) { this.x = x; this.y = y; }

    public void setOrigin(float originX, float originY) { this.originX = originX; this.originY = originY; }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setScale(float scaleX, float scaleY) { this.scaleX = scaleX; this.scaleY = scaleY; }

    public void setRotation(float degrees) { rotation = degrees; }

    public float getAlpha() { return alpha; }

    public void setAlpha(float alpha) { this.alpha = alpha; }

    public void setTouchable(Touchable touchable) { this.touchable = touchable; }

    public Touchable touchability() { return touchable; }

    public boolean addListener(ClickListener listener) {
        if (listeners.contains(listener)) return false;
        return listeners.add(listener);
    }

    public boolean removeListener(ClickListener listener) { return listeners.remove(listener); }

    public List<ClickListener> getListeners() { return listeners; }

    public void addAction(Action action) {
        if (action == null) return;
        action.setActor(this);
        actions.add(action);
    }

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isVisible() { return visible; }

    /** getStage: the stage whose root this actor hangs under, or null. */
    public Stage getStage() {
        Actor a = this;
        while (a.parent != null) a = a.parent;
        return a.rootOf;
    }

    void makeRootOf(Stage stage) { rootOf = stage; }

    public Actor getParent() { return parent; }

    public List<Actor> getChildren() { return children; }

    /** Adds a child at the end (removing it from any former parent). */
    public void addChild(Actor child) {
        if (child == null) return;
        if (child.parent != null) child.parent.removeChild(child);
        child.parent = this;
        children.add(child);
    }

    public boolean removeChild(Actor child) {
        if (!children.remove(child)) return false;
        child.parent = null;
        return true;
    }

    public void clearChildren() {
        for (Actor child : children) child.parent = null;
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
    public boolean fire(InputEvent event) {
        if (event.getTarget() == null) event.setTarget(this);
        List<Actor> path = new ArrayList<>();
        for (Actor a = this; a != null; a = a.parent) path.add(a);
        for (Actor a : path) {
            event.setListenerActor(a);
            for (ClickListener listener : new ArrayList<>(a.listeners)) {
                if (listener.handle(event)) event.handle();
            }
        }
        return event.isHandled();
    }
}
