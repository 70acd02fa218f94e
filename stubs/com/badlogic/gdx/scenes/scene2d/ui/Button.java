/*
 * Stand-in for libGDX: scene2d.ui Button, the base of the game's button widgets: a
 * table with a style's up/down/checked drawables and a checked state that a click toggles (its
 * own click listener runs before any the game adds, as in libGDX).
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Button extends Table {
    public static class ButtonStyle {
        public Drawable up, down, checked;

        public ButtonStyle() {
        }
    }

    private ButtonStyle style;
    private boolean checked, disabled;

    public Button(ButtonStyle style) {
        this.style = style == null ? new ButtonStyle() : style;
        addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!disabled) setChecked(!checked);
            }
        });
    }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    /** The drawable the button shows now: checked, else up. */
    public Drawable currentDrawable() { return checked && style.checked != null ? style.checked : style.up; }

    @Override
    public float prefWidth() {
        Drawable d = currentDrawable();
        return Math.max(super.prefWidth(), d == null ? 0 : d.getMinWidth());
    }

    @Override
    public float prefHeight() {
        Drawable d = currentDrawable();
        return Math.max(super.prefHeight(), d == null ? 0 : d.getMinHeight());
    }

    @Override
    protected void drawWidget(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
        super.drawWidget(batch, alpha);
        Drawable d = currentDrawable();
        if (d != null) d.draw(batch, getX(), getY(), getWidth(), getHeight());
    }
}
