/*
 * Stand-in for libGDX: scene2d InputEvent (real name).
 */
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends com.badlogic.gdx.f.a.f_2 {

    public InputEvent(Type type) {
        setType(type);
    }
}
