/*
 * Stand-in for libGDX: scene2d.ui Label under its obfuscated name (com.badlogic.gdx.f.a.b.h):
 * text in a style. a(text) = setText, c() = getText, a(boolean) = setWrap, a(int) = setAlignment.
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class h extends s {
    /** LabelStyle: a = font, b = fontColor. */
    public static class a_2 {
        public BitmapFont a;
        public com.badlogic.gdx.graphics.b_2 b;

        public a_2() {
        }
    }

    private final StringBuilder text = new StringBuilder();
    private a_2 style;

    public h(CharSequence text, a_2 style) {
        this.style = style;
        a(text);
        setSize(prefWidth(), prefHeight());
    }

    /** setText */
    public void a(CharSequence newText) {
        text.setLength(0);
        if (newText != null) text.append(newText);
    }

    /** getText */
    public CharSequence c() { return text; }

    /** setWrap */
    public void a(boolean wrap) {
    }

    /** setAlignment */
    public void a(int alignment) {
    }

    /** The style's font, under either of its names. */
    public BitmapFont font() {
        if (style instanceof Label.LabelStyle && ((Label.LabelStyle) style).font != null) return ((Label.LabelStyle) style).font;
        return style == null ? null : style.a;
    }

    @Override
    public float prefWidth() {
        BitmapFont font = font();
        return font == null ? 0 : font.getTextWidth(text);
    }

    @Override
    public float prefHeight() {
        BitmapFont font = font();
        return font == null ? 0 : font.getLineHeight() * (1 + (int) text.chars().filter(ch -> ch == '\n').count());
    }

    @Override
    public String toString() { return text.toString(); }
}
