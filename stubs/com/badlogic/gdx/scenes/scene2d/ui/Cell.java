/*
 * Stand-in for libGDX: scene2d.ui Cell (real name), its chained setters narrowed to Cell.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

public class Cell<T> extends com.badlogic.gdx.f.a.b.c_2<T> {
    public Cell() {
    }

    @Override public Cell<T> a(float v) { super.a(v); return this; }

    @Override public Cell<T> b(float v) { super.b(v); return this; }

    @Override public Cell<T> d(float v) { super.d(v); return this; }

    @Override public Cell<T> e(float v) { super.e(v); return this; }

    @Override public Cell<T> f(float v) { super.f(v); return this; }

    @Override public Cell<T> g(float v) { super.g(v); return this; }

    @Override public Cell<T> h(float v) { super.h(v); return this; }

    @Override public Cell<T> i(float v) { super.i(v); return this; }

    @Override public Cell<T> b() { super.b(); return this; }

    @Override public Cell<T> c() { super.c(); return this; }

    @Override public Cell<T> d() { super.d(); return this; }

    @Override public Cell<T> e() { super.e(); return this; }

    @Override public Cell<T> f() { super.f(); return this; }

    @Override public Cell<T> g() { super.g(); return this; }

    @Override public Cell<T> h() { super.h(); return this; }

    @Override public Cell<T> i() { super.i(); return this; }
}
