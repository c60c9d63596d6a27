package me.garrotor.app.bean.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Data access object for SQLite.
 * Base DAO holds db helper and returned db connection.
 * All DAO implementations should extend BaseDAO and use
 * provided utility methods of the parent for data retrival
 *
 * @param <H> SQLiteOpenHelper implementation, corresponding with inheritor DAO
 */
public abstract class BaseDAO<H extends SQLiteOpenHelper> {
    /**
     * Application context is intended to be initialized in implementors
     */
    Context context;
    private SQLiteDatabase db;
    private H dbHelper;

    /**
     * Creates the db helper for this DAO.
     *
     * @return db helper for this DAO
     */
    protected abstract H createSQLiteHelper();

    /**
     * @return Database for current helper.
     */
    public synchronized SQLiteDatabase getDb() {
        // The helper is made lazily on first use, so a subclass must have set context before any
        // query runs.
        if (dbHelper == null) {
            dbHelper = createSQLiteHelper();
        }
        // Reopens when the previous connection was closed, e.g. after close(); synchronized stops
        // two threads from opening it twice.
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        return db;
    }

    /**
     * Close current db connection
     */
    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        // Dropping the reference makes the next getDb() open a fresh connection instead of handing
        // back a closed one.
        db = null;
    }

    int getInt(Cursor cursor, String name) {
        return cursor.getInt(cursor.getColumnIndex(name));
    }

    long getLong(Cursor cursor, String name) {
        return cursor.getLong(cursor.getColumnIndex(name));
    }

    String getString(Cursor cursor, String name) {
        return cursor.getString(cursor.getColumnIndex(name));
    }

    double getDouble(Cursor cursor, String name) {
        return cursor.getDouble(cursor.getColumnIndex(name));
    }

    /**
     * Booleans are stored as integers; only 1 reads as true, so 0, 2 or -1 all read as false.
     */
    boolean getBoolean(Cursor cursor, String name) {
        return getLong(cursor, name) == 1;
    }
}
