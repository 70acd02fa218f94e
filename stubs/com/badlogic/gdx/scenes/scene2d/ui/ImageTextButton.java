/*
 * Stand-in for libGDX: scene2d.ui ImageTextButton: a button with an image (the style's
 * imageUp) and a label.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImageTextButton extends Button {
    public static class ImageTextButtonStyle extends Button.ButtonStyle {
        public Drawable imageUp;
        public BitmapFont font;
        public com.badlogic.gdx.graphics.Color fontColor, downFontColor;

        public ImageTextButtonStyle() {
        }
    }

    private final Label label;

    public ImageTextButton(String text, ImageTextButtonStyle style) {
        super(style);
        // A null style and a missing imageUp are tolerated here; libGDX throws on a null style and
        // always adds an Image.
        if (style != null && style.imageUp != null) add(new Image(style.imageUp));
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = style == null ? null : style.font;
        labelStyle.fontColor = style == null ? null : style.fontColor;
        label = new Label(text, labelStyle);
        add(label);
        setSize(prefWidth(), prefHeight());
    }

    public Label getLabel() { return label; }

    public CharSequence getText() { return label.getText(); }
}
