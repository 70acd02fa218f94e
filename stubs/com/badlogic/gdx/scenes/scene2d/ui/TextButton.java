/*
 * Stand-in for libGDX: scene2d.ui TextButton: a button holding a label.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;

/**
 * A null style gives a label with no font or color, where libGDX throws on a null style.
 */
public class TextButton extends Button {
    public static class TextButtonStyle extends Button.ButtonStyle {
        public BitmapFont font;
        public com.badlogic.gdx.graphics.Color fontColor, downFontColor;

        public TextButtonStyle() {
        }
    }

    private final Label label;

    public TextButton(String text, TextButtonStyle style) {
        super(style);
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = style == null ? null : style.font;
        labelStyle.fontColor = style == null ? null : style.fontColor;
        label = new Label(text, labelStyle);
        label.setAlignment(Align.center);
        add(label);
        setSize(prefWidth(), prefHeight());
    }

    public Label getLabel() { return label; }

    public void setText(String text) { label.setText(text); }

    public CharSequence getText() { return label.getText(); }
}
