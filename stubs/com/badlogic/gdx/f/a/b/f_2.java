/*
 * Stand-in for libGDX: scene2d.ui ImageButton under its obfuscated name (com.badlogic.gdx.f.a.b.f_2):
 * a button showing a drawable per state. a() = isChecked, a(boolean) = setChecked. It starts at
 * the up drawable's size.
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class f_2 extends Button {
    /** ImageButtonStyle: a = up, b = down, d = checked. */
    public static class a_2 extends Button.ButtonStyle {
        public a_2() {
        }
    }

    public f_2(a_2 style) {
        super(style);
        setSize(prefWidth(), prefHeight());
    }

    public f_2(Drawable up) {
        this(up, null, null);
    }

    public f_2(Drawable up, Drawable down) {
        this(up, down, null);
    }

    public f_2(Drawable up, Drawable down, Drawable checked) {
        this(style(up, down, checked));
    }

    private static a_2 style(Drawable up, Drawable down, Drawable checked) {
        a_2 style = new a_2();
        style.a = up;
        style.b = down;
        style.d = checked;
        return style;
    }

    public boolean a() { return isChecked(); }

    public void a(boolean checked) { setChecked(checked); }
}
