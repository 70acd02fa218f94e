/*
 * Stand-in for libGDX: scene2d.ui Table (real name); its cells are Cells. ag() = pack.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Table extends com.badlogic.gdx.f.a.b.n {
    public Table() {
    }

    @Override
    protected com.badlogic.gdx.f.a.b.c_2<?> newCell() { return new Cell<>(); }

    public <T extends Actor> Cell<T> a(T actor) { return (Cell<T>) super.a(actor); }

    public <T extends Actor> Cell<T> add(T actor) { return a(actor); }

    /** pack */
    public void ag() { setSize(prefWidth(), prefHeight()); }
}
