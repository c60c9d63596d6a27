/*
 * Converts a list of strings to a JSON array string and back with one shared Gson instance; encode
 * keeps null as null.
 */
package me.garrotor.app.model.typeadapters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores a list of strings as a JSON array.
 */
public class StringListTypeAdapter implements ColumnTypeAdapter<List<String>> {

    private static final Gson GSON = new Gson();

    @Override
    public List<String> decode(String value) {
        // The TypeToken gives Gson the element type List<String>, which List.class can't carry
        // because of erasure.
        return GSON.fromJson(value, new TypeToken<List<String>>() {}.getType());
    }

    @Override
    public String encode(List<String> value) {
        return value == null ? null : GSON.toJson(value);
    }
}
