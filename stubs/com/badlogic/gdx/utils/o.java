/*
 * Stand-in for libGDX: utils JsonValue under its obfuscated name (com.badlogic.gdx.utils.o): one
 * parsed JSON value (object, array, string, number, boolean or null) with its named children.
 * a(name) = get, b(name) = has, d/e/f/g/h(name) = getString/getFloat/getLong/getInt/getBoolean
 * (each throws when the name is missing, as libGDX does), v() = iterator over the children.
 */
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class o implements Iterable<o> {
    public enum ValueType { object, array, stringValue, doubleValue, longValue, booleanValue, nullValue }

    /** JsonIterator: hasNext(), a() = next. */
    public static class a_2 implements Iterator<o> {
        private final Iterator<o> children;

        a_2(List<o> children) { this.children = children.iterator(); }

        @Override
        public boolean hasNext() { return children.hasNext(); }

        @Override
        public o next() { return children.next(); }

        public o a() { return next(); }
    }

    final ValueType type;
    final Object value;
    String name;
    final List<o> children = new ArrayList<>();

    o(ValueType type, Object value) {
        this.type = type;
        this.value = value;
    }

    /** get: the child with that name, or null. */
    public o a(String name) {
        for (o child : children) {
            if (name.equals(child.name)) return child;
        }
        return null;
    }

    public boolean b(String name) { return a(name) != null; }

    private o require(String name) {
        o child = a(name);
        if (child == null) throw new IllegalArgumentException("Named value not found: " + name);
        return child;
    }

    public String d(String name) { return require(name).asString(); }

    public float e(String name) { return require(name).asFloat(); }

    public long f(String name) { return require(name).asLong(); }

    public int g(String name) { return require(name).asInt(); }

    public boolean h(String name) { return require(name).asBoolean(); }

    public String asString() {
        switch (type) {
            case nullValue: return null;
            case object:
            case array: return toString();
            default: return String.valueOf(value);
        }
    }

    public double asDouble() {
        switch (type) {
            case doubleValue:
            case longValue: return ((Number) value).doubleValue();
            case booleanValue: return (Boolean) value ? 1 : 0;
            case stringValue: return Double.parseDouble((String) value);
            default: throw new IllegalStateException("Value cannot be converted to a number: " + type);
        }
    }

    public long asLong() {
        if (type == ValueType.longValue) return (Long) value;
        if (type == ValueType.stringValue) return Long.parseLong((String) value);
        return (long) asDouble();
    }

    public int asInt() { return (int) asLong(); }

    public float asFloat() { return (float) asDouble(); }

    public boolean asBoolean() {
        switch (type) {
            case booleanValue: return (Boolean) value;
            case stringValue: return "true".equalsIgnoreCase((String) value);
            case doubleValue:
            case longValue: return ((Number) value).doubleValue() != 0;
            default: throw new IllegalStateException("Value cannot be converted to boolean: " + type);
        }
    }

    /** iterator over the children */
    public a_2 v() { return new a_2(children); }

    @Override
    public Iterator<o> iterator() { return v(); }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (type == ValueType.object || type == ValueType.array) {
            s.append(type == ValueType.object ? '{' : '[');
            for (int i = 0; i < children.size(); i++) {
                o child = children.get(i);
                if (i > 0) s.append(',');
                if (type == ValueType.object) s.append(quote(child.name)).append(':');
                s.append(child);
            }
            return s.append(type == ValueType.object ? '}' : ']').toString();
        }
        return type == ValueType.stringValue ? quote((String) value) : String.valueOf(value);
    }

    private static String quote(String text) {
        StringBuilder s = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') s.append('\\').append(c);
            else if (c < ' ') s.append(String.format("\\u%04x", (int) c));
            else s.append(c);
        }
        return s.append('"').toString();
    }
}
