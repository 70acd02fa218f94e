/*
 * Stand-in for libGDX: scene2d.ui List; the game uses only its style.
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
