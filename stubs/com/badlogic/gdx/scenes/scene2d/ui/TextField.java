/*
 * Stand-in for libGDX: scene2d.ui TextField: holds typed text and a hint (the message text).
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A null style is allowed, unlike libGDX; only the background is drawn, and the preferred height
 * leaves out the background's borders, which libGDX adds.
 */
public class TextField extends Widget {
    public static class TextFieldStyle {
        public BitmapFont font;
        public com.badlogic.gdx.graphics.Color fontColor, messageFontColor;
        public Drawable background, cursor;

        public TextFieldStyle() {
        }
    }

    private String text = "", messageText;
    private final TextFieldStyle style;

    public TextField(String text, TextFieldStyle style) {
        this.style = style;
        setText(text);
        setSize(150, prefHeight());
    }

    public void setMessageText(String messageText) { this.messageText = messageText; }

    public String getMessageText() { return messageText; }

    public void setText(String text) { this.text = text == null ? "" : text; }

    public String getText() { return text; }

    @Override
    public float prefHeight() {
        float h = style == null || style.font == null ? 0 : style.font.getLineHeight();
        return Math.max(h, style == null || style.background == null ? 0 : style.background.getMinHeight());
    }

    @Override
    protected void drawWidget(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
        if (style != null && style.background != null) style.background.draw(batch, getX(), getY(), getWidth(), getHeight());
    }
}
