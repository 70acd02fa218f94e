/*
 * Stand-in for libGDX: scene2d.ui ImageButton (real name).
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImageButton extends com.badlogic.gdx.f.a.b.f_2 {

    public ImageButton(Drawable up, Drawable down, Drawable checked) {
        super(up, down, checked);
    }
}
