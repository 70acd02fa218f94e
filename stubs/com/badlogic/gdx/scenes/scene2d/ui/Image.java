/*
 * Stand-in for libGDX: scene2d.ui Image (real name).
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Image extends com.badlogic.gdx.f.a.b.e_2 {
    public Image() {
    }

    public Image(com.badlogic.gdx.graphics.g2d.o region) {
        super(region);
    }

    public Image(com.badlogic.gdx.graphics.m texture) {
        super(texture);
    }

    public Image(Drawable drawable) {
        super(drawable);
    }

    public void setDrawable(Drawable drawable) { a(drawable); }
}
