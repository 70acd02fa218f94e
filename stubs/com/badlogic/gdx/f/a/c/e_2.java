/*
 * Stand-in for libGDX: scene2d ClickListener under its obfuscated name (com.badlogic.gdx.f.a.c.e_2).
 * A touch down then a touch up over the listener's actor is a click: a(event, x, y) (= clicked).
 */
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.f_2;

public class e_2 {
    private boolean pressed;

    public e_2() {
    }

    /** clicked; x and y are in the listener actor's coordinates. */
    public void a(f_2 event, float x, float y) {
    }

    /** Routes a touch event to touchDown/touchUp; true when it was handled. */
    public boolean handle(f_2 event) {
        b_2 actor = event.getListenerActor();
        float x = actor == null ? 0 : actor.G() / 2, y = actor == null ? 0 : actor.H() / 2;
        if (event.getType() == f_2.Type.touchDown) return touchDown(event, x, y, 0, 0);
        if (event.getType() == f_2.Type.touchUp) {
            touchUp(event, x, y, 0, 0);
            return true;
        }
        return false;
    }

    public boolean touchDown(f_2 event, float x, float y, int pointer, int button) {
        pressed = true;
        return true;
    }

    public void touchUp(f_2 event, float x, float y, int pointer, int button) {
        if (!pressed) return;
        pressed = false;
        a(event, x, y);
    }
}
