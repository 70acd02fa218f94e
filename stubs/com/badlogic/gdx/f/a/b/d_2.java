/*
 * Stand-in for libGDX: scene2d.ui Dialog under its obfuscated name (com.badlogic.gdx.f.a.b.d_2):
 * a window table holding a content table. a(stage) = show (added to the stage, sized and
 * centred), c() = hide (taken off its stage), o() = getContentTable, a(boolean) = setModal,
 * af() = getStyle.
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class d_2 extends Table {
    private final Table content = new Table();
    private Window.WindowStyle style;
    private String title;
    private boolean modal = true;

    public d_2(String title, Window.WindowStyle style) {
        this.title = title;
        this.style = style == null ? new Window.WindowStyle() : style;
        a(content);
    }

    /** show */
    public d_2 a(com.badlogic.gdx.f.a.h stage) {
        stage.a(this);
        ag();
        c((stage.getWidth() - G()) / 2, (stage.getHeight() - H()) / 2);
        return this;
    }

    /** hide */
    public void c() { remove(); }

    /** getContentTable */
    public Table o() { return content; }

    /** setModal */
    public void a(boolean modal) { this.modal = modal; }

    public boolean isModal() { return modal; }

    /** getStyle */
    public Window.WindowStyle af() { return style; }

    public String getTitle() { return title; }
}
