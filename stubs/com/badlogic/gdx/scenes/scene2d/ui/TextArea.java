/*
 * Stand-in for libGDX: scene2d.ui TextArea under its obfuscated name (com.badlogic.gdx.f.a.b.o):
 * a text field whose text may have several lines.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

public class TextArea extends TextField {
    public TextArea(String text, TextField.TextFieldStyle style) {
        super(text, style);
    }
}
