/*
 * Stand-in for libGDX: scene2d.ui Dialog (real name). Every way of showing it meets in one chain,
 * show(Stage) -> a(f.a.h) -> a(Stage) -> the base show, so an override of a(f.a.h) or a(Stage)
 * sees each show; hide() goes to c().
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class Dialog extends com.badlogic.gdx.f.a.b.d_2 {

    public Dialog(String title, Window.WindowStyle style) {
        super(title, style);
    }

    @Override
    public com.badlogic.gdx.f.a.b.d_2 a(com.badlogic.gdx.f.a.h stage) {
        if (stage instanceof Stage) return a((Stage) stage);
        return super.a(stage);
    }

    public Dialog a(Stage stage) {
        super.a((com.badlogic.gdx.f.a.h) stage);
        return this;
    }

    public Dialog show(Stage stage) { return (Dialog) a((com.badlogic.gdx.f.a.h) stage); }

    public void hide() { c(); }

    public Table getContentTable() { return o(); }

    public Window.WindowStyle getStyle() { return af(); }

    public void setModal(boolean modal) { a(modal); }
}
