/*
 * Holds requests that failed to deliver, one autoincrement-keyed row per request with its type,
 * body, response code, failure time and retry count. Both onCreate and onUpgrade drop and recreate
 * the table, so raising the version discards every stored request. onDowngrade is not overridden
 * here, so SQLiteOpenHelper's default throws instead.
 */
package me.garrotor.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brileno.kioskapi.DatabaseContext;

import timber.log.Timber;

public class UndeliveredRequestsSQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_UNDELIVERED_REQUESTS = "undelivered_requests";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_BODY = "body";
    public static final String COLUMN_RESPONSE_CODE = "response_code";
    public static final String COLUMN_FAIL_TIME = "fail_time";
    public static final String COLUMN_RETRY_COUNT = "retry_count";
    /**
     * Every column in table order, ready to pass as a query projection.
     */
    public static final String[] ALL_COLUMNS = {
            COLUMN_ID,
            COLUMN_TYPE,
            COLUMN_BODY,
            COLUMN_RESPONSE_CODE,
            COLUMN_FAIL_TIME,
            COLUMN_RETRY_COUNT
    };

    /**
     * AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
     */
    public static final String CREATE_UNDELIVERED_REQUESTS_TABLE =
            "create table " + TABLE_UNDELIVERED_REQUESTS
                    + "( "
                    + COLUMN_ID + " integer primary key autoincrement, "
                    + COLUMN_TYPE + " text, "
                    + COLUMN_BODY + " text, "
                    + COLUMN_RESPONSE_CODE + " integer, "
                    + COLUMN_FAIL_TIME + " integer, "
                    + COLUMN_RETRY_COUNT + " integer"
                    + ");";

    private static final String DATABASE_NAME = "undelivered_requests.db";
    private static final int DATABASE_VERSION = 2;

    public UndeliveredRequestsSQLiteHelper(Context context) {
        super(new DatabaseContext(context), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        recreateTableUndeliveredRequests(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.d("Upgrading database from version %d to %d, which will destroy all old data",
                oldVersion, newVersion);

        recreateTableUndeliveredRequests(db);
    }

    /**
     * Can be called within the package to empty the table. DROP IF EXISTS lets it run whether or
     * not the table exists, as on a fresh file in onCreate.
     */
    void recreateTableUndeliveredRequests(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UNDELIVERED_REQUESTS);
        db.execSQL(CREATE_UNDELIVERED_REQUESTS_TABLE);
    }
}
