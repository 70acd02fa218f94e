/*
 * Stand-in for libGDX: scene2d.ui TextButton (real name); its style's real font field sits next
 * to the obfuscated one (s), and the button reads either.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextButton extends com.badlogic.gdx.f.a.b.p {
    public static class TextButtonStyle extends com.badlogic.gdx.f.a.b.p.a_2 {
        public BitmapFont font;

        public TextButtonStyle() {
        }
    }

    public TextButton(String text, TextButtonStyle style) {
        super(text, style);
    }
}
