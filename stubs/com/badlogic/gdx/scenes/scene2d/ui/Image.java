/*
 * Stand-in for libGDX: scene2d.ui Image (real name).
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Image extends com.badlogic.gdx.f.a.b.e_2 {

    public Image(com.badlogic.gdx.graphics.g2d.o region) {
        super(region);
    }

    public Image(Drawable drawable) {
        super(drawable);
    }
}
