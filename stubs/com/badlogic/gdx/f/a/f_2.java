/*
 * Stand-in for libGDX: scene2d InputEvent under its obfuscated name (com.badlogic.gdx.f.a.f_2):
 * a touch down or up, with its target and the actor whose listener runs.
 */
package com.badlogic.gdx.f.a;

public class f_2 {
    public enum Type { touchDown, touchUp }

    private Type type;
    private b_2 target, listenerActor;
    private boolean handled;

    public Type getType() { return type; }

    public void setType(Type type) { this.type = type; }

    public b_2 getTarget() { return target; }

    public void setTarget(b_2 target) { this.target = target; }

    public b_2 getListenerActor() { return listenerActor; }

    public void setListenerActor(b_2 actor) { listenerActor = actor; }

    public void handle() { handled = true; }

    public boolean isHandled() { return handled; }
}
