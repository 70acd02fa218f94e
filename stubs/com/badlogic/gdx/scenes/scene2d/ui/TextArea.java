/*
 * Stand-in for libGDX: scene2d.ui TextArea:
 * a text field whose text may have several lines.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

public class TextArea extends TextField {
    public TextArea(String text, TextField.TextFieldStyle style) {
        super(text, style);
    }
}
