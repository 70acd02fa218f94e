/*
 * Stand-in for libGDX: scene2d.ui ImageButton: a button showing a drawable per state. It
 * starts at the up drawable's size.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImageButton extends Button {
    public static class ImageButtonStyle extends Button.ButtonStyle {
        public ImageButtonStyle() {
        }
    }

    public ImageButton(ImageButtonStyle style) {
        super(style);
        setSize(prefWidth(), prefHeight());
    }

    public ImageButton(Drawable up) {
        this(up, null, null);
    }

    public ImageButton(Drawable up, Drawable down) {
        this(up, down, null);
    }

    public ImageButton(Drawable up, Drawable down, Drawable checked) {
        this(style(up, down, checked));
    }

    /**
     * Here they become the button's backgrounds; libGDX stores them as imageUp, imageDown and
     * imageChecked, shown by an inner Image.
     */
    private static ImageButtonStyle style(Drawable up, Drawable down, Drawable checked) {
        ImageButtonStyle style = new ImageButtonStyle();
        style.up = up;
        style.down = down;
        style.checked = checked;
        return style;
    }
}
