/*
 * Stand-in for libGDX: scene2d.ui Image under its obfuscated name (com.badlogic.gdx.f.a.b.e_2):
 * shows a drawable; a(drawable) = setDrawable. It starts at the drawable's size, as in libGDX.
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.c.n;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class e_2 extends s {
    private Drawable drawable;

    public e_2() {
    }

    public e_2(com.badlogic.gdx.graphics.g2d.o region) {
        this(region == null ? null : new n(region));
    }

    public e_2(com.badlogic.gdx.graphics.m texture) {
        this(new n(new TextureRegion(texture)));
    }

    public e_2(Drawable drawable) {
        a(drawable);
        setSize(prefWidth(), prefHeight());
    }

    /** setDrawable */
    public void a(Drawable drawable) { this.drawable = drawable; }

    public Drawable getDrawable() { return drawable; }

    @Override
    public float prefWidth() { return drawable == null ? 0 : drawable.getMinWidth(); }

    @Override
    public float prefHeight() { return drawable == null ? 0 : drawable.getMinHeight(); }

    @Override
    protected void drawWidget(com.badlogic.gdx.graphics.g2d.b_2 batch, float alpha) {
        if (drawable != null) drawable.draw(batch, E(), F(), G(), H());
    }
}
