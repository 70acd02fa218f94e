/*
 * Stand-in for libGDX: scene2d.ui List under its obfuscated name (com.badlogic.gdx.f.a.b.i); the
 * game uses only its style, a = font, b/c = selected/unselected font colour, d = selection,
 * f = background.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class List<T> extends Widget {
    public static class ListStyle {
        public BitmapFont font;
        public com.badlogic.gdx.graphics.Color fontColorSelected, fontColorUnselected;
        public Drawable selection, background;

        public ListStyle() {
        }
    }
}
