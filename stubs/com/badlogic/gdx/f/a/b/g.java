/*
 * Stand-in for libGDX: scene2d.ui ImageTextButton under its obfuscated name
 * (com.badlogic.gdx.f.a.b.g): a button with an image (the style's m) and a label.
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class g extends Button {
    /** ImageTextButtonStyle: a = up, b = down, m = imageUp, s = font, t/u = font colours. */
    public static class a_2 extends Button.ButtonStyle {
        public Drawable m;
        public BitmapFont s;
        public com.badlogic.gdx.graphics.b_2 t, u;

        public a_2() {
        }
    }

    private final h label;

    public g(String text, a_2 style) {
        super(style);
        if (style != null && style.m != null) a(new e_2(style.m));
        h.a_2 labelStyle = new h.a_2();
        labelStyle.a = style == null ? null : style.s;
        labelStyle.b = style == null ? null : style.t;
        label = new h(text, labelStyle);
        a(label);
        setSize(prefWidth(), prefHeight());
    }

    public h getLabel() { return label; }

    public CharSequence getText() { return label.c(); }
}
