/*
 * Keeps the manager_data.db SQLite file with a single data table keyed by email and holding
 * username, password, name and permissions text columns. onCreate builds the table on a new file.
 * onUpgrade drops and rebuilds it, so raising DATABASE_VERSION erases every stored row.
 */
package me.garrotor.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brileno.kioskapi.DatabaseContext;

import timber.log.Timber;

public class ManagerDataSQLiteHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 2;
    public static final String TABLE_NAME = "data";
    public static final String EMAIL = "email";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String PERMISSIONS = "permissions";

    /**
     * Email is the primary key, so a second row with an existing email hits the uniqueness
     * constraint.
     */
    public static final String CREATE_DATA_TABLE = "create table " + TABLE_NAME + " (" +
            EMAIL + " text primary key, " +
            USERNAME + " text, " +
            PASSWORD + " text, " +
            FIRST_NAME + " text, " +
            LAST_NAME + " text," +
            PERMISSIONS + " text);";

    private static final String DATABASE_NAME = "manager_data.db";

    public ManagerDataSQLiteHelper(Context context) {
        super(new DatabaseContext(context), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // No drop is needed here because onCreate runs only when the database has no version yet.
        database.execSQL(CREATE_DATA_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.d("Upgrading ManagerDataDB from version " + oldVersion + " to " + newVersion +
                ", which will destroy all old data");
        // Dropping before recreating lets the new CREATE run even though the old table is still
        // present.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL(CREATE_DATA_TABLE);
    }
}
