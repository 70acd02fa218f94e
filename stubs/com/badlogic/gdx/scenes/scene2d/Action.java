/*
 * Stand-in for libGDX: scene2d Action. An action is stepped by its actor's act and is
 * removed once act returns true.
 */
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    private Actor actor;

    /** Advances the action; true when it is done. */
    public abstract boolean act(float delta);

    /** Puts the action back to its start, so it can run again (repeat). */
    public void restart() {
    }

    public Actor getActor() { return actor; }

    public void setActor(Actor actor) { this.actor = actor; }
}
