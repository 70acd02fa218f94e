/*
 * Stand-in for libGDX: utils Array under its obfuscated name (com.badlogic.gdx.utils.a_2):
 * b = size, a(value) = add, a(index) = get.
 */
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Array<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<>();
    public int size;

    public Array() {
    }

    /** add */
    public void add(T value) {
        items.add(value);
        sized();
    }

    /** get */
    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return items.get(index);
    }

    void sized() { size = items.size(); }

    @Override
    public Iterator<T> iterator() { return items.iterator(); }

    @Override
    public String toString() { return items.toString(); }
}
