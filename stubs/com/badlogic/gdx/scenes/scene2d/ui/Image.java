/*
 * Stand-in for libGDX: scene2d.ui Image: shows a drawable. It starts at the drawable's size,
 * as in libGDX.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Image extends Widget {
    private Drawable drawable;

    public Image() {
    }

    public Image(com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        this(region == null ? null : new TextureRegionDrawable(region));
    }

    public Image(com.badlogic.gdx.graphics.Texture texture) {
        this(new TextureRegionDrawable(new TextureRegion(texture)));
    }

    public Image(Drawable drawable) {
        setDrawable(drawable);
        setSize(prefWidth(), prefHeight());
    }

    public void setDrawable(Drawable drawable) { this.drawable = drawable; }

    public Drawable getDrawable() { return drawable; }

    @Override
    public float prefWidth() { return drawable == null ? 0 : drawable.getMinWidth(); }

    @Override
    public float prefHeight() { return drawable == null ? 0 : drawable.getMinHeight(); }

    @Override
    protected void drawWidget(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
        // Fills the full bounds and ignores alpha, scale and rotation; libGDX tints by alpha,
        // places by scaling and alignment, and can rotate.
        if (drawable != null) drawable.draw(batch, getX(), getY(), getWidth(), getHeight());
    }
}
