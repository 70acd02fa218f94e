/*
 * Stand-in for libGDX: utils JsonReader: org.json reads the text, which becomes a tree of
 * JsonValue.
 */
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

/**
 * A parse failure raises IllegalArgumentException here, not libGDX's SerializationException.
 */
public class JsonReader {
    public JsonValue parse(String json) {
        try {
            JSONTokener tokener = new JSONTokener(json);
            JsonValue value = value(tokener.nextValue());
            if (tokener.nextClean() != 0) throw new JSONException("unexpected text");
            return value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Error parsing JSON: " + e.getMessage(), e);
        }
    }

    private static JsonValue value(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            JsonValue group = new JsonValue(JsonValue.ValueType.object, null);
            for (Iterator<String> names = object.keys(); names.hasNext(); ) {
                String name = names.next();
                JsonValue child = value(object.get(name));
                child.name = name;
                group.children.add(child);
            }
            return group;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            JsonValue group = new JsonValue(JsonValue.ValueType.array, null);
            for (int i = 0; i < array.length(); i++) group.children.add(value(array.get(i)));
            return group;
        }
        if (json instanceof Boolean) return new JsonValue(JsonValue.ValueType.booleanValue, json);
        if (json instanceof Integer || json instanceof Long) return new JsonValue(JsonValue.ValueType.longValue, ((Number) json).longValue());
        if (json instanceof Number) return new JsonValue(JsonValue.ValueType.doubleValue, ((Number) json).doubleValue());
        return json == JSONObject.NULL ? new JsonValue(JsonValue.ValueType.nullValue, null) : new JsonValue(JsonValue.ValueType.stringValue, json);
    }
}
