/*
 * Opens the emails.db SQLite file, which keeps one table keyed by a text uid with an email value.
 * Creating the file and upgrading its version both drop and rebuild the table, so an upgrade
 * leaves it empty.
 */
package me.garrotor.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brileno.kioskapi.DatabaseContext;

import timber.log.Timber;

public class EmailSQLiteHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "emails";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_EMAIL = "email";

    private static final String DB_FILE_NAME = "emails.db";
    /**
     * A stored file at version 1 opened with this value 2 triggers onUpgrade; a file that does not
     * exist yet triggers onCreate.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String CREATE_TABLE
            = "create table " + TABLE_NAME + " ("
            + COLUMN_UID + " text primary key, "
            + COLUMN_EMAIL + " text);";

    public EmailSQLiteHelper(Context context) {
        super(new DatabaseContext(context), DB_FILE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        recreateTable(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.d("Upgrading database from version %d to %d, " +
                "which will destroy all old data", oldVersion, newVersion);
        recreateTable(db);
    }

    private void recreateTable(SQLiteDatabase db) {
        // IF EXISTS lets the same step serve onCreate, where the table is absent.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL(CREATE_TABLE);
    }
}
