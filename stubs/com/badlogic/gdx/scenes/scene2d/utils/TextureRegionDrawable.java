/*
 * Stand-in for libGDX: scene2d TextureRegionDrawable: a texture region drawn stretched.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The minimum size is the region's pixel size; a null region leaves it at 0 by 0 and draws
 * nothing.
 */
public class TextureRegionDrawable extends BaseDrawable {
    private final TextureRegion region;

    public TextureRegionDrawable(TextureRegion region) {
        this.region = region;
        if (region != null) {
            setMinWidth(region.getRegionWidth());
            setMinHeight(region.getRegionHeight());
        }
    }

    public TextureRegion getRegion() { return region; }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float x, float y, float width, float height) {
        if (region != null) batch.draw(region, x, y, width, height);
    }

    @Override
    public String toString() { return String.valueOf(region); }
}
