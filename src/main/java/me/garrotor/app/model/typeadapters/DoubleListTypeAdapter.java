/*
 * Turns a List of Double into column text and back with a plain Gson; for example, the list 1.5,
 * 2.0 encodes as [1.5,2.0].
 */
package me.garrotor.app.model.typeadapters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores a list of numbers as a JSON array.
 */
public class DoubleListTypeAdapter implements ColumnTypeAdapter<List<Double>> {

    private static final Gson GSON = new Gson();

    @Override
    public List<Double> decode(String value) {
        // The anonymous TypeToken subclass keeps the List<Double> element type that erasure would
        // lose, so Gson builds Doubles.
        return GSON.fromJson(value, new TypeToken<List<Double>>() {}.getType());
    }

    @Override
    public String encode(List<Double> value) {
        return value == null ? null : GSON.toJson(value);
    }
}
