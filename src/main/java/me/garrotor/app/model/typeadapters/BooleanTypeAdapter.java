/*
 * Turns a Boolean into column text and back. Null encodes as 0, and any text other than 1, null
 * included, decodes to false, so null never round-trips.
 */
package me.garrotor.app.model.typeadapters;

/**
 * Stores true as 1 and false as 0.
 */
public class BooleanTypeAdapter implements ColumnTypeAdapter<Boolean> {

    @Override
    public Boolean decode(String value) {
        return "1".equals(value);
    }

    @Override
    public String encode(Boolean value) {
        return Boolean.TRUE.equals(value) ? "1" : "0";
    }
}
