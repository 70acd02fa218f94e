/*
 * Stand-in for libGDX: scene2d.ui Label (real name). LabelStyle's real fields (font, fontColor,
 * background) sit next to the obfuscated ones (a, b) it inherits; the label reads either.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Label extends com.badlogic.gdx.f.a.b.h {
    public static class LabelStyle extends com.badlogic.gdx.f.a.b.h.a_2 {
        public BitmapFont font;
        public Color fontColor;
        public Drawable background;

        public LabelStyle() {
        }
    }

    public Label(CharSequence text, LabelStyle style) {
        super(text, style);
    }
}
