/*
 * Stand-in for libGDX: g2d BitmapFont: no glyphs, only metrics taken from the font's
 * pixel size.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFont {
    private float size, scale = 1;
    private final com.badlogic.gdx.graphics.Color color = new Color(1, 1, 1, 1);

    /** The default font, 15 pixels high. */
    public BitmapFont() {
        this(15);
    }

    public BitmapFont(float size) {
        this.size = size;
    }

    public float getLineHeight() { return Math.round(size * 1.2f) * scale; }

    public float getCapHeight() { return Math.round(size * 0.7f) * scale; }

    /** Width of a line of text: an average glyph is a little over half the size wide. */
    public float getTextWidth(CharSequence text) { return text == null ? 0 : text.length() * size * 0.55f * scale; }

    public void setColor(com.badlogic.gdx.graphics.Color c) { color.set(c.r, c.g, c.b, c.a); }
}
