/*
 * Stand-in for libGDX: scene2d NinePatchDrawable under its obfuscated name
 * (com.badlogic.gdx.f.a.c.j).
 */
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class j extends BaseDrawable {
    private final g patch;

    public j(g patch) {
        this.patch = patch;
        if (patch != null) {
            e(patch.getTotalWidth());
            f(patch.getTotalHeight());
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.b_2 batch, float x, float y, float width, float height) {
        if (patch != null && patch.getRegion() != null) batch.a(patch.getRegion(), x, y, width, height);
    }

    @Override
    public String toString() { return patch == null ? "ninepatch" : String.valueOf(patch.getRegion()); }
}
