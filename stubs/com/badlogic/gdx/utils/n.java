/*
 * Stand-in for libGDX: utils JsonReader under its obfuscated name (com.badlogic.gdx.utils.n):
 * a(text) = parse; org.json reads the text, which becomes a tree of JsonValue (o).
 */
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

public class n {
    /** parse */
    public o a(String json) {
        try {
            JSONTokener tokener = new JSONTokener(json);
            o value = value(tokener.nextValue());
            if (tokener.nextClean() != 0) throw new JSONException("unexpected text");
            return value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Error parsing JSON: " + e.getMessage(), e);
        }
    }

    private static o value(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            o group = new o(o.ValueType.object, null);
            for (Iterator<String> names = object.keys(); names.hasNext(); ) {
                String name = names.next();
                o child = value(object.get(name));
                child.name = name;
                group.children.add(child);
            }
            return group;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            o group = new o(o.ValueType.array, null);
            for (int i = 0; i < array.length(); i++) group.children.add(value(array.get(i)));
            return group;
        }
        if (json instanceof Boolean) return new o(o.ValueType.booleanValue, json);
        if (json instanceof Integer || json instanceof Long) return new o(o.ValueType.longValue, ((Number) json).longValue());
        if (json instanceof Number) return new o(o.ValueType.doubleValue, ((Number) json).doubleValue());
        return json == JSONObject.NULL ? new o(o.ValueType.nullValue, null) : new o(o.ValueType.stringValue, json);
    }
}
