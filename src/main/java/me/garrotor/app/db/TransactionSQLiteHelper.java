package me.garrotor.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brileno.kioskapi.DatabaseContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class TransactionSQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "transactions";

    public static final String COLUMN_ORDER_ID = "order_id";
    public static final String COLUMN_STAMP = "stamp";
    public static final String COLUMN_LAST_SYNC = "last_sync";
    public static final String COLUMN_CREATED = "created";

    public static final String COLUMN_TIME_OPENED = "time_opened";
    public static final String COLUMN_TIME_CLOSED = "time_closed";
    public static final String COLUMN_TIME_PREAUTH = "time_preauth";
    public static final String COLUMN_TIME_CAPTURE = "time_capture";
    public static final String COLUMN_TABLET_PROCESSING_DONE = "tablet_processing_done";

    public static final String COLUMN_DOOR_TIME_OPENED = "time_door_opened";
    public static final String COLUMN_DOOR_TIME_CLOSED = "time_door_closed";
    public static final String COLUMN_NUM_SCANS_COMPLETED = "num_scans_completed";

    public static final String COLUMN_SYNC_NEEDED = "sync_needed";
    public static final String COLUMN_PURCHASED_PRODUCTS = "purchased_products";
    public static final String COLUMN_PURCHASED_PRODUCTS_PRICES = "purchased_products_prices";
    public static final String COLUMN_COUPON = "coupon";
    public static final String COLUMN_EMAIL = "email";

    public static final String COLUMN_API_PAYMENT = "api_payment";

    public static final String COLUMN_PAYMENT_SYSTEM = "payment_system";
    public static final String COLUMN_FIRST_NAME = "first_name";
    public static final String COLUMN_LAST_NAME = "last_name";
    public static final String COLUMN_KSN = "ksn";
    public static final String COLUMN_ARQC = "arqc";
    public static final String COLUMN_PAD_BYTES = "pad_bytes";
    public static final String COLUMN_MAGNE_PRINT = "magne_print";
    public static final String COLUMN_MAGNE_PRINT_STATUS = "magne_print_status";
    public static final String COLUMN_TRACK_1 = "track1";
    public static final String COLUMN_TRACK_2 = "track2";
    public static final String COLUMN_TRACK_3 = "track3";
    public static final String COLUMN_CARD_PAN = "card_pan";
    public static final String COLUMN_DEVICE_SERIAL = "device_serial";
    public static final String COLUMN_CARD_TYPE = "card_type";
    public static final String COLUMN_BYTE_CODE = "byte_code";
    public static final String COLUMN_BYTE_CODE_EMAIL = "byte_code_email";

    public static final String COLUMN_PAYMENT_STATUS = "payment_status";
    public static final String COLUMN_PAYMENT_ERROR_CODE = "payment_error_code";
    public static final String COLUMN_PAYMENT_ERROR_MESSAGE = "payment_error_message";
    public static final String COLUMN_PAYMENT_ERROR_MESSAGE_USER = "payment_error_message_user";

    public static final String COLUMN_NURSING_NURSE_ID = "nursing_nurse_id";
    public static final String COLUMN_NURSING_PATIENT_ID = "nursing_patient_id";
    public static final String COLUMN_CURRENCY_CODE = "currency_code";
    public static final String COLUMN_PREAUTH_RESPONSE_RAW_MESSAGE = "preauth_response_raw_message";
    public static final String COLUMN_PREAUTH_CONFIRM_REQUEST = "preauth_confirm_request";
    public static final String COLUMN_PREAUTH_CONFIRM_RESPONSE = "preauth_confirm_response";
    public static final String COLUMN_CAPTURE_RESPONSE_RAW_MESSAGE = "capture_response_raw_message";
    public static final String COLUMN_CAPTURE_CONFIRM_REQUEST = "capture_confirm_request";
    public static final String COLUMN_CAPTURE_CONFIRM_RESPONSE = "capture_confirm_response";
    public static final String COLUMN_PURCHASED_PRODUCTS_FOR_PAYMENT_PROCESSING = "purchased_products_for_payment_processing";
    public static final String COLUMN_PURCHASED_PRODUCTS_PRICES_FOR_PAYMENT_PROCESSING = "purchased_products_prices_for_payment_processing";
    public static final String COLUMN_PREAUTH_INVOICE_NUMBER = "preauth_invoice_number";
    public static final String COLUMN_CAPTURE_INVOICE_NUMBER = "capture_invoice_number";
    public static final String COLUMN_IS_CANCELED = "is_canceled";
    public static final String COLUMN_DATA_RESPONSE = "data_response";
    public static final String COLUMN_IS_EXPRESS_ORDER = "is_express_order";

    /**
     * Columns that onOpen guarantees on an existing table. A column left out of this list is only
     * ever made by CREATE_TABLE, so a new column must be added both here and to CREATE_TABLE for
     * tables from an older schema to receive it. Each entry is declared text in CREATE_TABLE,
     * which matches the text type addMissingColumn gives it.
     */
    private static final List<String> REQUIRED_COLUMNS = Arrays.asList(
        COLUMN_NURSING_NURSE_ID,
        COLUMN_NURSING_PATIENT_ID,
        COLUMN_CURRENCY_CODE,
        COLUMN_TIME_PREAUTH,
        COLUMN_TIME_CAPTURE,
        COLUMN_NUM_SCANS_COMPLETED,
        COLUMN_PREAUTH_RESPONSE_RAW_MESSAGE,
        COLUMN_PREAUTH_CONFIRM_REQUEST,
        COLUMN_PREAUTH_CONFIRM_RESPONSE,
        COLUMN_CAPTURE_RESPONSE_RAW_MESSAGE,
        COLUMN_CAPTURE_CONFIRM_REQUEST,
        COLUMN_CAPTURE_CONFIRM_RESPONSE,
        COLUMN_TABLET_PROCESSING_DONE,
        COLUMN_PURCHASED_PRODUCTS_FOR_PAYMENT_PROCESSING,
        COLUMN_API_PAYMENT,
        COLUMN_PAD_BYTES,
        COLUMN_TRACK_3,
        COLUMN_TRACK_1,
        COLUMN_ARQC,
        COLUMN_PURCHASED_PRODUCTS_PRICES_FOR_PAYMENT_PROCESSING,
        COLUMN_PREAUTH_INVOICE_NUMBER,
        COLUMN_CAPTURE_INVOICE_NUMBER,
        COLUMN_IS_CANCELED,
        COLUMN_DATA_RESPONSE,
        COLUMN_DEVICE_SERIAL,
        COLUMN_IS_EXPRESS_ORDER
    );

    /**
     * Full schema, used only when the file is first created. order_id is the primary key, so two
     * rows can never share an order id. Created, stamp, sync and the open and close times are
     * integer columns, while time_preauth, time_capture and the other later columns are text.
     */
    private static final String CREATE_TABLE =
            "create table " + TABLE_NAME
            + "( "
            +   COLUMN_ORDER_ID + " text primary key, "
            +   COLUMN_CREATED + " integer, "
            +   COLUMN_STAMP + " integer, "
            +   COLUMN_SYNC_NEEDED + " integer, "
            +   COLUMN_LAST_SYNC + " integer, "
            +   COLUMN_PURCHASED_PRODUCTS + " text, "
            +   COLUMN_PURCHASED_PRODUCTS_PRICES + " text, "
            +   COLUMN_TIME_OPENED + " integer, "
            +   COLUMN_TIME_CLOSED + " integer, "
            +   COLUMN_DOOR_TIME_OPENED + " integer, "
            +   COLUMN_DOOR_TIME_CLOSED + " integer, "
            +   COLUMN_COUPON + " text, "
            +   COLUMN_EMAIL + " text,"
            +   COLUMN_API_PAYMENT + " text,"
            +   COLUMN_PAYMENT_SYSTEM + " text,"
            +   COLUMN_PAYMENT_STATUS + " text,"
            +   COLUMN_PAYMENT_ERROR_CODE + " text,"
            +   COLUMN_PAYMENT_ERROR_MESSAGE + " text,"
            +   COLUMN_PAYMENT_ERROR_MESSAGE_USER + " text,"
            +   COLUMN_FIRST_NAME + " text,"
            +   COLUMN_LAST_NAME + " text,"
            +   COLUMN_KSN + " text,"
            +   COLUMN_ARQC + " text,"
            +   COLUMN_PAD_BYTES + " text,"
            +   COLUMN_MAGNE_PRINT + " text,"
            +   COLUMN_MAGNE_PRINT_STATUS + " text,"
            +   COLUMN_TRACK_1 + " text,"
            +   COLUMN_TRACK_2 + " text,"
            +   COLUMN_TRACK_3 + " text,"
            +   COLUMN_CARD_PAN + " text,"
            +   COLUMN_DEVICE_SERIAL + " text,"
            +   COLUMN_CARD_TYPE + " text,"
            +   COLUMN_BYTE_CODE + " text,"
            +   COLUMN_BYTE_CODE_EMAIL + " text, "
            +   COLUMN_NURSING_NURSE_ID + " text, "
            +   COLUMN_NURSING_PATIENT_ID + " text, "
            +   COLUMN_CURRENCY_CODE + " text, "
            +   COLUMN_TIME_PREAUTH + " text, "
            +   COLUMN_TIME_CAPTURE + " text, "
            +   COLUMN_NUM_SCANS_COMPLETED + " text, "
            +   COLUMN_PREAUTH_RESPONSE_RAW_MESSAGE + " text, "
            +   COLUMN_PREAUTH_CONFIRM_REQUEST + " text, "
            +   COLUMN_PREAUTH_CONFIRM_RESPONSE + " text, "
            +   COLUMN_CAPTURE_RESPONSE_RAW_MESSAGE + " text, "
            +   COLUMN_CAPTURE_CONFIRM_REQUEST + " text, "
            +   COLUMN_CAPTURE_CONFIRM_RESPONSE + " text, "
            +   COLUMN_TABLET_PROCESSING_DONE + " text, "
            +   COLUMN_PURCHASED_PRODUCTS_FOR_PAYMENT_PROCESSING + " text, "
            +   COLUMN_PURCHASED_PRODUCTS_PRICES_FOR_PAYMENT_PROCESSING + " text, "
            +   COLUMN_PREAUTH_INVOICE_NUMBER + " text, "
            +   COLUMN_CAPTURE_INVOICE_NUMBER + " text, "
            +   COLUMN_IS_CANCELED + " text, "
            +   COLUMN_DATA_RESPONSE + " text, "
            +   COLUMN_IS_EXPRESS_ORDER + " text"
            +");";

    private static final String DB_FILE_NAME = "transactions.db";

    /**
     * SQLiteOpenHelper stores this number in the file, and raising it makes the next open call
     * onUpgrade. That method only logs, so a schema change must go through REQUIRED_COLUMNS to
     * reach existing files.
     */
    private static final int DATABASE_VERSION = 3;

    public static final String TABLE_INFO = "PRAGMA table_info(" + TABLE_NAME + ")";

    /**
     * Runs on every open, after onCreate, onUpgrade or onDowngrade when one of them applies. The
     * column check therefore sees the final table and repairs it whatever version the file had
     * stored.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        checkTableStructure(db);
    }

    // Adds any required column that an existing table lacks.
    private void checkTableStructure(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery(TABLE_INFO, new String[0]);
        List<String> columns = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Column 1 of PRAGMA table_info is the column name.
            String name = cursor.getString(1);
            columns.add(name);
        }
        cursor.close();

        for (String column : REQUIRED_COLUMNS) {
            if (!columns.contains(column)) {
                addMissingColumn(column, db);
            }
        }
    }

    /**
     * The file name and version are fixed. Nothing touches the database until a caller first asks
     * SQLiteOpenHelper for it, which runs onCreate or onUpgrade as needed and then onOpen.
     */
    public TransactionSQLiteHelper(Context context) {
        super(new DatabaseContext(context), DB_FILE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Timber.i("Creating new database (%s), version=%d", DB_FILE_NAME, DATABASE_VERSION);

        Timber.i("Creating table: %s", TABLE_NAME);
        // Creates every column in one statement, so a new install never goes through
        // addMissingColumn.
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Leaves schema and data untouched when the stored version is lower. SQLiteOpenHelper still
     * records the new version afterwards, and any missing required columns are added later in
     * onOpen.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.i("Transactions database onUpgrade: oldVersion %d, newVersion %d", oldVersion, newVersion);
    }

    /**
     * Overriding this replaces SQLiteOpenHelper's default, which throws when an older app opens a
     * newer file. Here the open goes ahead, the stored version is set to the lower number, and the
     * table is kept as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.i("Transactions database onDowngrade: oldVersion %d, newVersion %d", oldVersion, newVersion);
    }

    /**
     * columnName is placed straight into the SQL text, so it must be a plain identifier; the only
     * names that reach this method come from REQUIRED_COLUMNS. Every added column is typed text
     * and starts null in existing rows.
     */
    private void addMissingColumn(String columnName, SQLiteDatabase db) {
        Timber.d("Upgrading database (%s). Adding column (%s) to table (%s)", DB_FILE_NAME, columnName, TABLE_NAME);
        db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s text;", TABLE_NAME, columnName));
    }
}
