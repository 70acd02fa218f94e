/*
 * Stand-in for libGDX: scene2d Action under its obfuscated name (com.badlogic.gdx.f.a.a_2). An
 * action is stepped by its actor's act and is removed once act returns true.
 */
package com.badlogic.gdx.f.a;

public abstract class a_2 {
    private b_2 actor;

    /** Advances the action; true when it is done. */
    public abstract boolean act(float delta);

    /** Puts the action back to its start, so it can run again (repeat). */
    public void restart() {
    }

    public b_2 getActor() { return actor; }

    public void setActor(b_2 actor) { this.actor = actor; }
}
