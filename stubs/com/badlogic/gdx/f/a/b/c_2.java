/*
 * Stand-in for libGDX: scene2d.ui Cell under its obfuscated name (com.badlogic.gdx.f.a.b.c_2): one
 * table cell with its actor, size, padding and spacing. a/b(float) = width/height (the actor is
 * given that size), e(float) = pad, f/g/h/i(float) = padTop/Left/Bottom/Right, d(float) = space,
 * j() = row. The argument-less b()..i() are libGDX's expand/fill/align family; which letter is
 * which is not known from the calls, so each is kept by its letter (flags()).
 */
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;

public class c_2<T> {
    n table;
    T actor;
    boolean endRow;
    private float width = Float.NaN, height = Float.NaN, padTop, padLeft, padBottom, padRight, space;
    private String flags = "";

    public c_2() {
    }

    void copy(c_2<?> from) {
        if (!Float.isNaN(from.width)) a(from.width);
        if (!Float.isNaN(from.height)) b(from.height);
        padTop = from.padTop;
        padLeft = from.padLeft;
        padBottom = from.padBottom;
        padRight = from.padRight;
        space = from.space;
        flags = from.flags;
    }

    /** width */
    public c_2<T> a(float width) {
        this.width = width;
        if (actor instanceof b_2) ((b_2) actor).g(width);
        return this;
    }

    /** height */
    public c_2<T> b(float height) {
        this.height = height;
        if (actor instanceof b_2) ((b_2) actor).h(height);
        return this;
    }

    /** space */
    public c_2<T> d(float space) {
        this.space = space;
        return this;
    }

    /** pad */
    public c_2<T> e(float pad) {
        padTop = padLeft = padBottom = padRight = pad;
        return this;
    }

    public c_2<T> f(float padTop) {
        this.padTop = padTop;
        return this;
    }

    public c_2<T> g(float padLeft) {
        this.padLeft = padLeft;
        return this;
    }

    public c_2<T> h(float padBottom) {
        this.padBottom = padBottom;
        return this;
    }

    public c_2<T> i(float padRight) {
        this.padRight = padRight;
        return this;
    }

    private c_2<T> flag(char letter) {
        if (flags.indexOf(letter) < 0) flags += letter;
        return this;
    }

    public c_2<T> b() { return flag('b'); }

    public c_2<T> c() { return flag('c'); }

    public c_2<T> d() { return flag('d'); }

    public c_2<T> e() { return flag('e'); }

    public c_2<T> f() { return flag('f'); }

    public c_2<T> g() { return flag('g'); }

    public c_2<T> h() { return flag('h'); }

    public c_2<T> i() { return flag('i'); }

    /** row: the next cell starts a new row of the table. */
    public void j() {
        if (table != null) table.r();
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    float fullWidth() {
        float w = !Float.isNaN(width) ? width : actor instanceof b_2 ? ((b_2) actor).prefWidth() : 0;
        return w + padLeft + padRight;
    }

    float fullHeight() {
        float h = !Float.isNaN(height) ? height : actor instanceof b_2 ? ((b_2) actor).prefHeight() : 0;
        return h + padTop + padBottom;
    }
}
