/*
 * Stand-in for libGDX: scene2d.ui TextArea under its obfuscated name (com.badlogic.gdx.f.a.b.o):
 * a text field whose text may have several lines.
 */
package com.badlogic.gdx.f.a.b;

public class o extends q {
    public o(String text, q.g style) {
        super(text, style);
    }
}
