/*
 * Stand-in for libGDX: scene2d.ui Window, here only the holder of WindowStyle (the
 * dialog's look): background and stageBackground.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Window {
    public static class WindowStyle {
        public Drawable background, stageBackground;

        public WindowStyle() {
        }
    }
}
