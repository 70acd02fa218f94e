/*
 * Stand-in for libGDX: scene2d.ui List under its obfuscated name (com.badlogic.gdx.f.a.b.i); the
 * game uses only its style, a = font, b/c = selected/unselected font colour, d = selection,
 * f = background.
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class i<T> extends s {
    public static class a_2 {
        public BitmapFont a;
        public com.badlogic.gdx.graphics.b_2 b, c;
        public Drawable d, f;

        public a_2() {
        }
    }
}
