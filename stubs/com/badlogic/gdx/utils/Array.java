/*
 * Stand-in for libGDX: utils Array (real name); size follows its twin's b.
 */
package com.badlogic.gdx.utils;

public class Array<T> extends a_2<T> {
    public int size;

    public Array() {
    }

    public T get(int index) { return a(index); }

    @Override
    void sized() {
        super.sized();
        size = b;
    }
}
