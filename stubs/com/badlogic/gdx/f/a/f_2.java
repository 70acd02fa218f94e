/*
 * Stand-in for libGDX: scene2d InputEvent under its obfuscated name (com.badlogic.gdx.f.a.f_2):
 * a touch down or up at stage coordinates, with its target and the actor whose listener runs.
 */
package com.badlogic.gdx.f.a;

public class f_2 {
    public enum Type { touchDown, touchUp }

    private Type type;
    private b_2 target, listenerActor;
    private h stage;
    private boolean handled, stopped;

    public Type getType() { return type; }

    public void setType(Type type) { this.type = type; }

    public b_2 getTarget() { return target; }

    public void setTarget(b_2 target) { this.target = target; }

    public b_2 getListenerActor() { return listenerActor; }

    public void setListenerActor(b_2 actor) { listenerActor = actor; }

    public void setStage(h stage) { this.stage = stage; }

    public void setStagePosition(float x, float y) {
    }

    public void handle() { handled = true; }

    public boolean isHandled() { return handled; }

    public boolean isStopped() { return stopped; }
}
