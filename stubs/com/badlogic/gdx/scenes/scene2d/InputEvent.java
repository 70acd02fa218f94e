/*
 * Stand-in for libGDX: scene2d InputEvent: a touch down or up, with its target and the actor
 * whose listener runs.
 */
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent {
    public enum Type { touchDown, touchUp }

    private Type type;
    private Actor target, listenerActor;
    private boolean handled;

    public Type getType() { return type; }

    public void setType(Type type) { this.type = type; }

    public Actor getTarget() { return target; }

    public void setTarget(Actor target) { this.target = target; }

    public Actor getListenerActor() { return listenerActor; }

    public void setListenerActor(Actor actor) { listenerActor = actor; }

    public void handle() { handled = true; }

    public boolean isHandled() { return handled; }
}
