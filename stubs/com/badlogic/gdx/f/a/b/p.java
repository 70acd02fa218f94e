/*
 * Stand-in for libGDX: scene2d.ui TextButton under its obfuscated name (com.badlogic.gdx.f.a.b.p):
 * a button holding a label. a(text) = setText, af() = getText.
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class p extends Button {
    /** TextButtonStyle: a = up, b = down, d = checked, s = font, t = fontColor, u = downFontColor. */
    public static class a_2 extends Button.ButtonStyle {
        public BitmapFont s;
        public com.badlogic.gdx.graphics.b_2 t, u;

        public a_2() {
        }
    }

    private final h label;

    public p(String text, a_2 style) {
        super(style);
        h.a_2 labelStyle = new h.a_2();
        labelStyle.a = style instanceof TextButton.TextButtonStyle && ((TextButton.TextButtonStyle) style).font != null
                ? ((TextButton.TextButtonStyle) style).font : style == null ? null : style.s;
        labelStyle.b = style == null ? null : style.t;
        label = new h(text, labelStyle);
        label.a(1);
        a(label);
        setSize(prefWidth(), prefHeight());
    }

    public h getLabel() { return label; }

    /** setText */
    public void a(String text) { label.a(text); }

    /** getText */
    public CharSequence af() { return label.c(); }
}
