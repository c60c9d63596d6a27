/*
 * Collects puts into one HashMap, where a repeated key keeps the last value.
 */
package me.garrotor.app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Chained building of a map, e.g. {@code MapBuilder.stringBuilder().put("a", "1").build()}.
 */
public class MapBuilder<K, V> {

    private final Map<K, V> map = new HashMap<>();

    public static MapBuilder<String, String> stringBuilder() {
        return new MapBuilder<>();
    }

    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }

    public Map<K, V> build() {
        // Returns a copy, so puts made after build leave maps that were built earlier unchanged.
        return new HashMap<>(map);
    }
}
