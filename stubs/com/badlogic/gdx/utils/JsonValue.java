/*
 * Stand-in for libGDX: utils JsonValue: one parsed JSON value (object, array, string, number,
 * boolean or null) with its named children. The getters by name throw when the name is
 * missing, as libGDX does.
 */
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Children sit in a java.util.List instead of libGDX's linked child and next fields.
 */
public class JsonValue implements Iterable<JsonValue> {
    public enum ValueType { object, array, stringValue, doubleValue, longValue, booleanValue, nullValue }

    public static class JsonIterator implements Iterator<JsonValue> {
        private final Iterator<JsonValue> children;

        JsonIterator(List<JsonValue> children) { this.children = children.iterator(); }

        @Override
        public boolean hasNext() { return children.hasNext(); }

        @Override
        public JsonValue next() { return children.next(); }
    }

    final ValueType type;
    final Object value;
    String name;
    final List<JsonValue> children = new ArrayList<>();

    JsonValue(ValueType type, Object value) {
        this.type = type;
        this.value = value;
    }

    /** get: the child with that name, or null. */
    public JsonValue get(String name) {
        for (JsonValue child : children) {
            // Names match case-sensitively, where libGDX's get ignores case, and a null name
            // throws here.
            if (name.equals(child.name)) return child;
        }
        return null;
    }

    public boolean has(String name) { return get(name) != null; }

    private JsonValue require(String name) {
        JsonValue child = get(name);
        if (child == null) throw new IllegalArgumentException("Named value not found: " + name);
        return child;
    }

    public String getString(String name) { return require(name).asString(); }

    public float getFloat(String name) { return require(name).asFloat(); }

    public long getLong(String name) { return require(name).asLong(); }

    public int getInt(String name) { return require(name).asInt(); }

    public boolean getBoolean(String name) { return require(name).asBoolean(); }

    public String asString() {
        switch (type) {
            case nullValue: return null;
            case object:
            // An object or array gives its JSON text here, where libGDX throws for these types.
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
    public JsonIterator iterator() { return new JsonIterator(children); }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (type == ValueType.object || type == ValueType.array) {
            s.append(type == ValueType.object ? '{' : '[');
            for (int i = 0; i < children.size(); i++) {
                JsonValue child = children.get(i);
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
