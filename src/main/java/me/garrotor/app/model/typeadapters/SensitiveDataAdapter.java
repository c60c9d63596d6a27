/*
 * Stores a String column encoded with StringXORer, keyed by another column of the same row that
 * the subclass names through getKeyColumnName. fromCursor decodes with that row's key, and
 * toContentValues encodes with the key already present in the ContentValues.
 */
package me.garrotor.app.model.typeadapters;

import android.content.ContentValues;
import android.database.Cursor;

import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;

import me.garrotor.app.util.StringXORer;

import timber.log.Timber;

abstract class SensitiveDataAdapter implements ColumnTypeAdapter<String> {
    @Override
    public String fromCursor(Cursor cursor, String columnName) {
        String key = cursor.getString(cursor.getColumnIndex(getKeyColumnName()));
        String value = cursor.getString(cursor.getColumnIndex(columnName));
        // A null key or a null stored value skips decoding, so the column is returned exactly as
        // stored, null included.
        if (key != null && value != null) {
            //noinspection UnnecessaryLocalVariable
            String decoded = StringXORer.decode(value, key);
            return decoded;
        } else {
            return value;
        }
    }

    @Override
    public void toContentValues(ContentValues contentValues, String columnName, String value) {

        // The key is read from the ContentValues being filled, so the key column must be put
        // before this one. If the key is absent, the value is stored unencoded and a warning is
        // logged.
        String key = contentValues.getAsString(getKeyColumnName());
        if (key != null && value != null) {
            String encoded = StringXORer.encode(value, key);
            contentValues.put(columnName, encoded);
        } else {
            if (value != null) {
                Timber.w("SENSITIVE DATA SAVED IN PLAIN TEXT!");
            }
            contentValues.put(columnName, value);
        }
    }

    protected abstract String getKeyColumnName();
}
