/*
 * Stand-in for libGDX: scene2d ClickListener (real name). A click reaches the obfuscated hook
 * a(f_2, x, y), which hands an InputEvent on to a(InputEvent, x, y) and that to clicked, so an
 * override of any of the three runs; touchDown/touchUp are handed on the same way.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener extends com.badlogic.gdx.f.a.c.e_2 {
    public ClickListener() {
    }

    @Override
    public void a(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
        if (event instanceof InputEvent) a((InputEvent) event, x, y);
    }

    public void a(InputEvent event, float x, float y) {
        clicked(event, x, y);
    }

    public void clicked(InputEvent event, float x, float y) {
    }

    @Override
    public boolean touchDown(com.badlogic.gdx.f.a.f_2 event, float x, float y, int pointer, int button) {
        if (event instanceof InputEvent) return touchDown((InputEvent) event, x, y, pointer, button);
        return super.touchDown(event, x, y, pointer, button);
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(com.badlogic.gdx.f.a.f_2 event, float x, float y, int pointer, int button) {
        if (event instanceof InputEvent) touchUp((InputEvent) event, x, y, pointer, button);
        else super.touchUp(event, x, y, pointer, button);
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
    }
}
