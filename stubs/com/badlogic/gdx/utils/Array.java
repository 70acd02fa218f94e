/*
 * Stand-in for libGDX: utils Array.
 */
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Writing size by hand changes only get's bound, and iteration still walks every added item,
 * unlike libGDX.
 */
public class Array<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<>();
    public int size;

    public Array() {
    }

    public void add(T value) {
        items.add(value);
        size = items.size();
    }

    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return items.get(index);
    }

    @Override
    public Iterator<T> iterator() { return items.iterator(); }

    @Override
    public String toString() { return items.toString(); }
}
