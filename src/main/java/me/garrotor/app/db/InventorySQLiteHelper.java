/*
 * Manages the inventory.db SQLite file, which holds one inventory table with one row per epc value
 * plus rssi, count, created, location and direction columns. The table is built on the first open.
 * On any version upgrade it is dropped and rebuilt, discarding stored rows.
 */
package me.garrotor.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brileno.kioskapi.DatabaseContext;

import timber.log.Timber;

public class InventorySQLiteHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "inventory";
    public static final String COLUMN_EPC = "epc";
    public static final String COLUMN_RSSI = "rssi";
    public static final String COLUMN_COUNT = "count";
    public static final String COLUMN_CREATED = "created";
    public static final String COLUMN_LOCATION = "location";
    public static final String COLUMN_DIRECTION = "direction";
    /**
     * Listed in table order, so a query using this projection reads epc at cursor index 0 through
     * direction at index 5.
     */
    public static final String[] ALL_COLUMNS = new String[]{COLUMN_EPC, COLUMN_RSSI, COLUMN_COUNT,
            COLUMN_CREATED, COLUMN_LOCATION, COLUMN_DIRECTION};
    private static final String DATABASE_NAME = "inventory.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files, which wipes the
     * inventory table.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String CREATE_INVENTORY_TABLE
            = "create table " + TABLE_NAME + " ("
            + COLUMN_EPC + " text primary key, "
            + COLUMN_RSSI + " integer, "
            + COLUMN_COUNT + " integer, "
            + COLUMN_CREATED + " integer, "
            + COLUMN_LOCATION + " text, "
            + COLUMN_DIRECTION + " integer);";

    public InventorySQLiteHelper(Context context) {
        super(new DatabaseContext(context), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        recreateTableProducts(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.d("Upgrading database from version %d to %d, " +
                "which will destroy all old data", oldVersion, newVersion);
        recreateTableProducts(db);
    }

    private void recreateTableProducts(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL(CREATE_INVENTORY_TABLE);
    }

}
