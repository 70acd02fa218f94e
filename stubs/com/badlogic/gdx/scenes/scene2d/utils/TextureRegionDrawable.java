/*
 * Stand-in for libGDX: scene2d TextureRegionDrawable (real name).
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable extends com.badlogic.gdx.f.a.c.n {
    public TextureRegionDrawable(com.badlogic.gdx.graphics.g2d.o region) {
        super(region);
    }

    @Override
    public TextureRegion h() { return (TextureRegion) super.h(); }
}
