/*
 * Stand-in for libGDX: scene2d ClickListener. A touch down then a touch up over the
 * listener's actor is a click.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener {
    private boolean pressed;

    public ClickListener() {
    }

    /** clicked; x and y are in the listener actor's coordinates. */
    public void clicked(InputEvent event, float x, float y) {
    }

    /** Routes a touch event to touchDown/touchUp; true when it was handled. */
    public boolean handle(InputEvent event) {
        Actor actor = event.getListenerActor();
        float x = actor == null ? 0 : actor.getWidth() / 2, y = actor == null ? 0 : actor.getHeight() / 2;
        if (event.getType() == InputEvent.Type.touchDown) return touchDown(event, x, y, 0, 0);
        if (event.getType() == InputEvent.Type.touchUp) {
            touchUp(event, x, y, 0, 0);
            return true;
        }
        return false;
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        pressed = true;
        return true;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (!pressed) return;
        pressed = false;
        clicked(event, x, y);
    }
}
