/*
 * Stand-in for libGDX: scene2d NinePatchDrawable.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.NinePatch;

/**
 * Draws the region stretched whole, not in nine pieces as libGDX does.
 */
public class NinePatchDrawable extends BaseDrawable {
    private final NinePatch patch;

    public NinePatchDrawable(NinePatch patch) {
        this.patch = patch;
        if (patch != null) {
            setMinWidth(patch.getTotalWidth());
            setMinHeight(patch.getTotalHeight());
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float x, float y, float width, float height) {
        if (patch != null && patch.getRegion() != null) batch.draw(patch.getRegion(), x, y, width, height);
    }

    @Override
    public String toString() { return patch == null ? "ninepatch" : String.valueOf(patch.getRegion()); }
}
