/*
 * Stand-in for libGDX: scene2d.ui Cell: one table cell with its actor, size, padding and
 * spacing; width and height give the actor that size. The argument-less b()..i() are
 * libGDX's expand/fill/align family; which letter is which is not known from the calls, so
 * each is kept by its letter (flags()).
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Cell<T> {
    Table table;
    T actor;
    boolean endRow;
    private float width = Float.NaN, height = Float.NaN, padTop, padLeft, padBottom, padRight, space;
    private String flags = "";

    public Cell() {
    }

    void copy(Cell<?> from) {
        if (!Float.isNaN(from.width)) width(from.width);
        if (!Float.isNaN(from.height)) height(from.height);
        padTop = from.padTop;
        padLeft = from.padLeft;
        padBottom = from.padBottom;
        padRight = from.padRight;
        space = from.space;
        flags = from.flags;
    }

    public Cell<T> width(float width) {
        this.width = width;
        if (actor instanceof Actor) ((Actor) actor).setWidth(width);
        return this;
    }

    public Cell<T> height(float height) {
        this.height = height;
        if (actor instanceof Actor) ((Actor) actor).setHeight(height);
        return this;
    }

    public Cell<T> space(float space) {
        this.space = space;
        return this;
    }

    public Cell<T> pad(float pad) {
        padTop = padLeft = padBottom = padRight = pad;
        return this;
    }

    public Cell<T> padTop(float padTop) {
        this.padTop = padTop;
        return this;
    }

    public Cell<T> padLeft(float padLeft) {
        this.padLeft = padLeft;
        return this;
    }

    public Cell<T> padBottom(float padBottom) {
        this.padBottom = padBottom;
        return this;
    }

    public Cell<T> padRight(float padRight) {
        this.padRight = padRight;
        return this;
    }

    private Cell<T> flag(char letter) {
        if (flags.indexOf(letter) < 0) flags += letter;
        return this;
    }

    public Cell<T> b() { return flag('b'); }

    public Cell<T> c() { return flag('c'); }

    public Cell<T> d() { return flag('d'); }

    public Cell<T> e() { return flag('e'); }

    public Cell<T> f() { return flag('f'); }

    public Cell<T> g() { return flag('g'); }

    public Cell<T> h() { return flag('h'); }

    public Cell<T> i() { return flag('i'); }

    /** row: the next cell starts a new row of the table. */
    public void row() {
        if (table != null) table.row();
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    float fullWidth() {
        float w = !Float.isNaN(width) ? width : actor instanceof Actor ? ((Actor) actor).prefWidth() : 0;
        return w + padLeft + padRight;
    }

    float fullHeight() {
        float h = !Float.isNaN(height) ? height : actor instanceof Actor ? ((Actor) actor).prefHeight() : 0;
        return h + padTop + padBottom;
    }
}
