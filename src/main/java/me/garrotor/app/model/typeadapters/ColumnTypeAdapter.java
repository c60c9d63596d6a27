package me.garrotor.app.model.typeadapters;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A column adapter that stores its value as the text that encode gives and reads it back through
 * decode.
 */
public interface ColumnTypeAdapter<T> extends com.gabrielittner.auto.value.cursor.ColumnTypeAdapter<T> {

    T decode(String value);

    String encode(T value);

    @Override
    default T fromCursor(Cursor cursor, String columnName) {
        return decode(cursor.getString(cursor.getColumnIndexOrThrow(columnName)));
    }

    @Override
    default void toContentValues(ContentValues values, String columnName, T value) {
        values.put(columnName, encode(value));
    }
}
