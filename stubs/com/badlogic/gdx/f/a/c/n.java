/*
 * Stand-in for libGDX: scene2d TextureRegionDrawable under its obfuscated name
 * (com.badlogic.gdx.f.a.c.n): a texture region drawn stretched; h() = getRegion.
 */
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class n extends BaseDrawable {
    private final o region;

    public n(o region) {
        this.region = region;
        if (region != null) {
            e(region.r());
            f(region.s());
        }
    }

    public o h() { return region; }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.b_2 batch, float x, float y, float width, float height) {
        if (region != null) batch.a(region, x, y, width, height);
    }

    @Override
    public String toString() { return String.valueOf(region); }
}
