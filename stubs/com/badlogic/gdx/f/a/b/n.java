/*
 * Stand-in for libGDX: scene2d.ui Table under its obfuscated name (com.badlogic.gdx.f.a.b.n):
 * rows of cells, each holding a child actor. a(actor) = add, r() = row, t() = defaults,
 * a(drawable) = setBackground, x() = clearChildren, W/X/Y/b_() = top/left/bottom/right,
 * b(float) = pad, c/d/p/q(float) = padTop/Left/Bottom/Right, c(t, l, b, r) = pad.
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.util.ArrayList;
import java.util.List;

public class n extends Actor {
    public static final int CENTER = 1, TOP = 2, BOTTOM = 4, LEFT = 8, RIGHT = 16;

    private final List<c_2<?>> cells = new ArrayList<>();
    private final c_2<?> defaults = newCell();
    private c_2<?> rowDefaults;
    private Drawable background;
    private int align = CENTER;
    private float padTop, padLeft, padBottom, padRight;

    public n() {
    }

    /** The kind of cell this table makes (the real Table makes Cells). */
    protected c_2<?> newCell() { return new c_2<>(); }

    /** add */
    @SuppressWarnings("unchecked")
    public <T extends b_2> c_2<T> a(T actor) {
        c_2<T> cell = (c_2<T>) newCell();
        cell.table = this;
        cell.copy(defaults);
        if (rowDefaults != null) cell.copy(rowDefaults);
        cell.actor = actor;
        cells.add(cell);
        if (actor != null) {
            addChild(actor);
            if (!Float.isNaN(cell.getWidth())) actor.g(cell.getWidth());
            if (!Float.isNaN(cell.getHeight())) actor.h(cell.getHeight());
        }
        return cell;
    }

    /** row: ends the current row; the returned cell holds defaults for the next row's cells. */
    public c_2 r() {
        if (!cells.isEmpty()) cells.get(cells.size() - 1).endRow = true;
        rowDefaults = newCell();
        rowDefaults.table = this;
        return rowDefaults;
    }

    /** defaults */
    public c_2 t() { return defaults; }

    public List<c_2<?>> getCells() { return cells; }

    /** setBackground */
    public void a(Drawable background) { this.background = background; }

    /** clearChildren: every cell and child goes. */
    public void x() {
        cells.clear();
        rowDefaults = null;
        clearChildren();
    }

    @Override
    public boolean removeChild(b_2 child) {
        cells.removeIf(cell -> cell.actor == child);
        return super.removeChild(child);
    }

    private n align(int bit, int opposite) {
        align = (align & ~CENTER & ~opposite) | bit;
        return this;
    }

    public n W() { return align(TOP, BOTTOM); }

    public n X() { return align(LEFT, RIGHT); }

    public n Y() { return align(BOTTOM, TOP); }

    public void b_() { align(RIGHT, LEFT); }

    public n b(float pad) { return c(pad, pad, pad, pad); }

    public n c(float top) { padTop = top; return this; }

    public n d(float left) { padLeft = left; return this; }

    public n p(float bottom) { padBottom = bottom; return this; }

    public n q(float right) { padRight = right; return this; }

    public n c(float top, float left, float bottom, float right) {
        padTop = top;
        padLeft = left;
        padBottom = bottom;
        padRight = right;
        return this;
    }

    @Override
    public float prefWidth() {
        float max = 0, row = 0;
        for (c_2<?> cell : cells) {
            row += cell.fullWidth();
            if (cell.endRow) {
                max = Math.max(max, row);
                row = 0;
            }
        }
        max = Math.max(max, row) + padLeft + padRight;
        return Math.max(max, background == null ? 0 : background.getMinWidth());
    }

    @Override
    public float prefHeight() {
        float sum = 0, row = 0;
        for (c_2<?> cell : cells) {
            row = Math.max(row, cell.fullHeight());
            if (cell.endRow) {
                sum += row;
                row = 0;
            }
        }
        sum += row + padTop + padBottom;
        return Math.max(sum, background == null ? 0 : background.getMinHeight());
    }

    @Override
    protected void drawWidget(com.badlogic.gdx.graphics.g2d.b_2 batch, float alpha) {
        if (background != null) background.draw(batch, E(), F(), G(), H());
    }
}
