/*
 * Stand-in for libGDX: scene2d.ui Table: rows of cells, each holding a child actor, with
 * padding, a background and an alignment.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import java.util.ArrayList;
import java.util.List;

/**
 * The preferred width is the widest row, not the sum of column widths as libGDX lays it out: rows
 * of 10,50 and 50,10 give 60 here but 100 in libGDX.
 */
public class Table extends Actor {

    private final List<Cell<?>> cells = new ArrayList<>();
    private final Cell<?> defaults = new Cell<>();
    private Cell<?> rowDefaults;
    private Drawable background;
    private int align = Align.center;
    private float padTop, padLeft, padBottom, padRight;

    public Table() {
    }

    public <T extends Actor> Cell<T> add(T actor) {
        Cell<T> cell = new Cell<>();
        cell.table = this;
        cell.copy(defaults);
        if (rowDefaults != null) cell.copy(rowDefaults);
        cell.actor = actor;
        cells.add(cell);
        if (actor != null) {
            addChild(actor);
            // A width or height that the copied defaults already hold is set on the actor as it is
            // added, where libGDX applies cell sizes only at layout.
            if (!Float.isNaN(cell.getWidth())) actor.setWidth(cell.getWidth());
            if (!Float.isNaN(cell.getHeight())) actor.setHeight(cell.getHeight());
        }
        return cell;
    }

    /** row: ends the current row; the returned cell holds defaults for the next row's cells. */
    public Cell row() {
        if (!cells.isEmpty()) cells.get(cells.size() - 1).endRow = true;
        rowDefaults = new Cell<>();
        rowDefaults.table = this;
        return rowDefaults;
    }

    public Cell defaults() { return defaults; }

    public List<Cell<?>> getCells() { return cells; }

    public void setBackground(Drawable background) { this.background = background; }

    /** clearChildren: every cell and child goes. */
    @Override
    public void clearChildren() {
        cells.clear();
        rowDefaults = null;
        super.clearChildren();
    }

    @Override
    public boolean removeChild(Actor child) {
        // The removed child's cell goes too, where libGDX keeps that cell, emptied.
        cells.removeIf(cell -> cell.actor == child);
        return super.removeChild(child);
    }

    private Table align(int bit, int opposite) {
        align = (align & ~Align.center & ~opposite) | bit;
        return this;
    }

    public Table top() { return align(Align.top, Align.bottom); }

    public Table left() { return align(Align.left, Align.right); }

    public Table bottom() { return align(Align.bottom, Align.top); }

    /**
     * Returns void, unlike libGDX's right(), which returns the table.
     */
    public void right() { align(Align.right, Align.left); }

    public Table pad(float pad) { return pad(pad, pad, pad, pad); }

    public Table padTop(float top) { padTop = top; return this; }

    public Table padLeft(float left) { padLeft = left; return this; }

    public Table padBottom(float bottom) { padBottom = bottom; return this; }

    public Table padRight(float right) { padRight = right; return this; }

    public Table pad(float top, float left, float bottom, float right) {
        padTop = top;
        padLeft = left;
        padBottom = bottom;
        padRight = right;
        return this;
    }

    @Override
    public float prefWidth() {
        float max = 0, row = 0;
        for (Cell<?> cell : cells) {
            row += cell.fullWidth();
            if (cell.endRow) {
                max = Math.max(max, row);
                row = 0;
            }
        }
        max = Math.max(max, row) + padLeft + padRight;
        return Math.max(max, background == null ? 0 : background.getMinWidth());
    }

    /** Nothing is rendered, so there is no transform to keep. */
    public void setTransform(boolean transform) {
    }

    /** pack: the table takes its preferred size. */
    public void pack() { setSize(prefWidth(), prefHeight()); }

    @Override
    public float prefHeight() {
        float sum = 0, row = 0;
        for (Cell<?> cell : cells) {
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
    protected void drawWidget(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
        if (background != null) background.draw(batch, getX(), getY(), getWidth(), getHeight());
    }
}
