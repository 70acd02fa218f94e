/*
 * Stand-in for libGDX: scene2d.ui Label: text in a style.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Label extends Widget {
    public static class LabelStyle {
        public BitmapFont font;
        public com.badlogic.gdx.graphics.Color fontColor;
        public com.badlogic.gdx.scenes.scene2d.utils.Drawable background;

        public LabelStyle() {
        }
    }

    private final StringBuilder text = new StringBuilder();
    private LabelStyle style;

    public Label(CharSequence text, LabelStyle style) {
        this.style = style;
        setText(text);
        setSize(prefWidth(), prefHeight());
    }

    public void setText(CharSequence newText) {
        text.setLength(0);
        if (newText != null) text.append(newText);
    }

    public CharSequence getText() { return text; }

    /**
     * Ignored here, as are ellipsis and alignment; libGDX lays the text out by them.
     */
    public void setWrap(boolean wrap) {
    }

    public void setEllipsis(boolean ellipsis) {
    }

    public void setAlignment(int alignment) {
    }

    /** The style's font. */
    public BitmapFont font() {
        // A null style or font just gives zero size; libGDX throws.
        return style == null ? null : style.font;
    }

    @Override
    public float prefWidth() {
        BitmapFont font = font();
        return font == null ? 0 : font.getTextWidth(text);
    }

    @Override
    public float prefHeight() {
        BitmapFont font = font();
        return font == null ? 0 : font.getLineHeight() * (1 + (int) text.chars().filter(ch -> ch == '\n').count());
    }

    @Override
    public String toString() { return text.toString(); }
}
