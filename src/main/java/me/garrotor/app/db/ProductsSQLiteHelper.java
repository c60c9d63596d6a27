/*
 * Manages the products.db SQLite file with a single products table keyed by sku. It holds price
 * columns, descriptions in four lengths, nutrition and photo text, category fields, and update and
 * sync time values. The column name constants feed both the CREATE statement and ALL_COLUMNS, so a
 * query built from them matches the schema. A new file gets the table through onCreate, and a
 * version increase drops and recreates it, losing all product rows.
 */
package me.garrotor.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brileno.kioskapi.DatabaseContext;

import timber.log.Timber;

public class ProductsSQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_PRODUCTS = "products";
    /**
     * product_index is an ordinary integer column, not the key; uniqueness rests on sku alone.
     */
    public static final String COLUMN_INDEX = "product_index";
    public static final String COLUMN_SKU = "sku";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_LIST_PRICE = "list_price";
    public static final String COLUMN_PREVIOUS_PRICE = "previous_price";
    public static final String COLUMN_IMAGE_SRC = "image_src";
    public static final String COLUMN_LAST_UPD = "last_updated";
    public static final String COLUMN_DESCRIPTION_TINY = "description_tiny";
    public static final String COLUMN_DESCRIPTION_SMALL = "description_small";
    public static final String COLUMN_DESCRIPTION_MEDIUM = "description_medium";
    public static final String COLUMN_DESCRIPTION_LONG = "description_long";
    public static final String COLUMN_CALORIES_SERVING = "calories_serving";
    public static final String COLUMN_CALORIES_PACKAGE = "calories_package";
    public static final String COLUMN_NUM_SERVINGS = "num_servings";
    public static final String COLUMN_PHOTOS = "photos";
    public static final String COLUMN_NUTRITION_FILTERS = "nutrition_filters";
    public static final String COLUMN_NUTRITION_FACTS = "nutrition_facts";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_SUBCATEGORY = "subcategory";
    public static final String COLUMN_SUBCATEGORY_TINY = "subcategory_tiny";
    public static final String COLUMN_FEATURED = "featured";
    public static final String COLUMN_PRODUCER = "producer";
    public static final String COLUMN_INGREDIENTS = "ingredients";
    public static final String COLUMN_SYNC_TIME = "sync_time";

    /**
     * Lists all 26 columns with sku first and product_index second, an order that differs from the
     * constant declarations; a cursor from this projection has sku at index 0 and sync_time at
     * index 25.
     */
    public static final String[] ALL_COLUMNS = new String[]{COLUMN_SKU, COLUMN_INDEX, COLUMN_NAME,
            COLUMN_DESCRIPTION, COLUMN_PRICE, COLUMN_LIST_PRICE, COLUMN_PREVIOUS_PRICE,
            COLUMN_IMAGE_SRC, COLUMN_LAST_UPD, COLUMN_DESCRIPTION_TINY, COLUMN_DESCRIPTION_SMALL,
            COLUMN_DESCRIPTION_MEDIUM, COLUMN_DESCRIPTION_LONG, COLUMN_CALORIES_SERVING,
            COLUMN_CALORIES_PACKAGE, COLUMN_NUM_SERVINGS, COLUMN_PHOTOS, COLUMN_NUTRITION_FILTERS,
            COLUMN_NUTRITION_FACTS, COLUMN_CATEGORY, COLUMN_SUBCATEGORY, COLUMN_SUBCATEGORY_TINY,
            COLUMN_FEATURED, COLUMN_PRODUCER, COLUMN_INGREDIENTS, COLUMN_SYNC_TIME};

    private static final String DATABASE_NAME = "products.db";
    private static final int DATABASE_VERSION = 2;
    /**
     * Entries from last_updated on have no space after the comma, giving text like "last_updated
     * integer,description_tiny text,", which SQLite parses the same. A new column must be added
     * here and in ALL_COLUMNS; otherwise projections either miss it or name a column the table
     * lacks.
     */
    private static final String CREATE_PRODUCTS_TABLE = "create table " + TABLE_PRODUCTS + "( " +
            COLUMN_SKU + " text primary key, " +
            COLUMN_INDEX + " integer, " +
            COLUMN_NAME + " text, " +
            COLUMN_DESCRIPTION + " text, " +
            COLUMN_PRICE + " integer, " +
            COLUMN_LIST_PRICE + " integer, " +
            COLUMN_PREVIOUS_PRICE + " integer, " +
            COLUMN_IMAGE_SRC + " text, " +
            COLUMN_LAST_UPD + " integer," +
            COLUMN_DESCRIPTION_TINY + " text," +
            COLUMN_DESCRIPTION_SMALL + " text," +
            COLUMN_DESCRIPTION_MEDIUM + " text," +
            COLUMN_DESCRIPTION_LONG + " text," +
            COLUMN_CALORIES_SERVING + " integer," +
            COLUMN_CALORIES_PACKAGE + " integer," +
            COLUMN_NUM_SERVINGS + " integer," +
            COLUMN_PHOTOS + " text," +
            COLUMN_NUTRITION_FILTERS + " text," +
            COLUMN_NUTRITION_FACTS + " text," +
            COLUMN_CATEGORY + " text," +
            COLUMN_SUBCATEGORY + " text," +
            COLUMN_SUBCATEGORY_TINY + " text," +
            COLUMN_FEATURED + " integer," +
            COLUMN_PRODUCER + " text," +
            COLUMN_INGREDIENTS + " text," +
            COLUMN_SYNC_TIME + " integer);";

    public ProductsSQLiteHelper(Context context) {
        // SQLiteOpenHelper resolves and opens the database file through this DatabaseContext
        // wrapper rather than the plain context.
        super(new DatabaseContext(context), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        recreateTableProducts(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: opening a version 1 file logs "Upgrading database from version 1 to 2, which
        // will destroy all old data" and then empties the table.
        Timber.d("Upgrading database from version %d to %d, " +
                "which will destroy all old data", oldVersion, newVersion);
        recreateTableProducts(db);
    }

    private void recreateTableProducts(SQLiteDatabase db) {
        // Dropping first lets one routine serve both onCreate, where IF EXISTS turns the drop into
        // a no-op, and onUpgrade, where the old table and its rows are removed.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCTS);
        db.execSQL(CREATE_PRODUCTS_TABLE);
    }

}
