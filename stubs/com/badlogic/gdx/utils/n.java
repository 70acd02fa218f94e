/*
 * Stand-in for libGDX: utils JsonReader under its obfuscated name (com.badlogic.gdx.utils.n):
 * a(text) = parse, a full JSON parser building a tree of JsonValue (o).
 */
package com.badlogic.gdx.utils;

public class n {
    private String text;
    private int pos;

    public n() {
    }

    /** parse */
    public o a(String json) {
        text = json;
        pos = 0;
        o value = value();
        skip();
        if (pos < text.length()) throw error("unexpected text");
        return value;
    }

    private o value() {
        skip();
        if (pos >= text.length()) throw error("unexpected end");
        char c = text.charAt(pos);
        if (c == '{' || c == '[') {
            o group = new o(c == '{' ? o.ValueType.object : o.ValueType.array, null);
            char close = c == '{' ? '}' : ']';
            pos++;
            skip();
            if (peek() == close) {
                pos++;
                return group;
            }
            while (true) {
                String name = null;
                if (close == '}') {
                    skip();
                    if (peek() != '"') throw error("expected a name");
                    name = string();
                    skip();
                    expect(':');
                }
                o child = value();
                child.name = name;
                group.children.add(child);
                skip();
                if (peek() == ',') pos++;
                else if (peek() == close) {
                    pos++;
                    return group;
                } else throw error("expected ',' or '" + close + "'");
            }
        }
        if (c == '"') return new o(o.ValueType.stringValue, string());
        if (text.startsWith("true", pos)) return word(4, o.ValueType.booleanValue, Boolean.TRUE);
        if (text.startsWith("false", pos)) return word(5, o.ValueType.booleanValue, Boolean.FALSE);
        if (text.startsWith("null", pos)) return word(4, o.ValueType.nullValue, null);
        int start = pos;
        while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
        String number = text.substring(start, pos);
        if (number.isEmpty()) throw error("unexpected character '" + c + "'");
        if (number.matches("-?\\d+")) {
            try {
                return new o(o.ValueType.longValue, Long.parseLong(number));
            } catch (NumberFormatException ignored) {
                // too long for a long: kept as a double below
            }
        }
        return new o(o.ValueType.doubleValue, Double.parseDouble(number));
    }

    private o word(int length, o.ValueType type, Object value) {
        pos += length;
        return new o(type, value);
    }

    private String string() {
        expect('"');
        StringBuilder s = new StringBuilder();
        while (true) {
            if (pos >= text.length()) throw error("unterminated string");
            char c = text.charAt(pos++);
            if (c == '"') return s.toString();
            if (c != '\\') {
                s.append(c);
                continue;
            }
            char e = text.charAt(pos++);
            switch (e) {
                case 'n': s.append('\n'); break;
                case 't': s.append('\t'); break;
                case 'r': s.append('\r'); break;
                case 'b': s.append('\b'); break;
                case 'f': s.append('\f'); break;
                case 'u':
                    s.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                    pos += 4;
                    break;
                default: s.append(e);
            }
        }
    }

    private void skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private char peek() { return pos < text.length() ? text.charAt(pos) : 0; }

    private void expect(char c) {
        if (peek() != c) throw error("expected '" + c + "'");
        pos++;
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException("Error parsing JSON at " + pos + ": " + message);
    }
}
