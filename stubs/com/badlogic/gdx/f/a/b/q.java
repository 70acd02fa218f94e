/*
 * Stand-in for libGDX: scene2d.ui TextField under its obfuscated name (com.badlogic.gdx.f.a.b.q):
 * holds typed text. a(text) = setMessageText (the hint), b(text) = setText, s() = getText.
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class q extends s {
    /** TextFieldStyle: a = font, b = fontColor, e = background, h = cursor, k = messageFontColor. */
    public static class g {
        public BitmapFont a;
        public com.badlogic.gdx.graphics.b_2 b, k;
        public Drawable e, h;

        public g() {
        }
    }

    private String text = "", messageText;
    private final g style;

    public q(String text, g style) {
        this.style = style;
        b(text);
        setSize(150, prefHeight());
    }

    /** setMessageText */
    public void a(String messageText) { this.messageText = messageText; }

    public String getMessageText() { return messageText; }

    /** setText */
    public void b(String text) { this.text = text == null ? "" : text; }

    /** getText */
    public String s() { return text; }

    @Override
    public float prefHeight() {
        float h = style == null || style.a == null ? 0 : style.a.getLineHeight();
        return Math.max(h, style == null || style.e == null ? 0 : style.e.getMinHeight());
    }

    @Override
    protected void drawWidget(com.badlogic.gdx.graphics.g2d.b_2 batch, float alpha) {
        if (style != null && style.e != null) style.e.draw(batch, E(), F(), G(), H());
    }
}
