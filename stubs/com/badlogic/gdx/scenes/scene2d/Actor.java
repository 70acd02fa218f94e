/*
 * Stand-in for libGDX: scene2d Actor (real name), above every widget of both name families. Its
 * draw hook a(Batch, float) and the obfuscated a(b_2, float) both run: a draw through either one
 * passes through the other before the base draw walks the children.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;

public class Actor extends com.badlogic.gdx.f.a.b_2 {
    public Actor() {
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
        if (batch instanceof Batch) a((Batch) batch, parentAlpha);
        else super.a(batch, parentAlpha);
    }

    /** draw */
    public void a(Batch batch, float parentAlpha) {
        super.a((com.badlogic.gdx.graphics.g2d.b_2) batch, parentAlpha);
    }

    /** setTouchable */
    public void a(Touchable touchable) { a(com.badlogic.gdx.f.a.i.valueOf(touchable.name())); }

    public void setTouchable(Touchable touchable) { a(touchable); }

    /** addAction */
    public void b(Action action) { a((com.badlogic.gdx.f.a.a_2) action); }

    public Stage getStage() {
        com.badlogic.gdx.f.a.h stage = y();
        return stage instanceof Stage ? (Stage) stage : null;
    }
}
