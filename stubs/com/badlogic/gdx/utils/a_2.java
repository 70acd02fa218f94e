/*
 * Stand-in for libGDX: utils Array under its obfuscated name (com.badlogic.gdx.utils.a_2):
 * b = size, a(value) = add, a(index) = get.
 */
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class a_2<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<>();
    public int b;

    public a_2() {
    }

    /** add */
    public void a(T value) {
        items.add(value);
        sized();
    }

    /** get */
    public T a(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return items.get(index);
    }

    void sized() { b = items.size(); }

    @Override
    public Iterator<T> iterator() { return items.iterator(); }

    @Override
    public String toString() { return items.toString(); }
}
