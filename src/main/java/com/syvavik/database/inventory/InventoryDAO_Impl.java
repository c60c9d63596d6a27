/*
 * Persists RFID-style inventory rows (epc, rssi, count, created, location, direction) in the
 * inventory_items table through Room. Writes run through adapters and shared compiled statements
 * that are built once in the constructor. Every write method opens its own transaction and
 * releases the statement in a finally block. Reads bind their argument, map each cursor row into
 * an InventoryItem, and turn the stored direction integer back into a Direction with the same
 * converter used when writing. The bulk updates treat direction 0 as pending and -1 as marked for
 * removal, so resetItemsDirection and markToRemovePendingItems are meant to be used in that order.
 */
package com.syvavik.database.inventory;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class InventoryDAO_Impl implements InventoryDAO {
    /**
     * A single converter instance is shared by the write adapters and every read method, so the
     * integer written for a Direction is the one read back.
     */
    private final DirectionConverter __directionConverter = new DirectionConverter();

    private final RoomDatabase db;

    private final EntityInsertionAdapter<InventoryItem> insertionAdapterOfInventoryItem;

    private final EntityDeletionOrUpdateAdapter<InventoryItem> updateAdapterOfInventoryItem;

    /**
     * Each SharedSQLiteStatement keeps one compiled statement for reuse; acquire hands it out and
     * release returns it, so every acquire must be paired with a release.
     */
    private final SharedSQLiteStatement preparedStmtOfResetItemsDirection;

    private final SharedSQLiteStatement preparedStmtOfMarkToRemovePendingItems;

    private final SharedSQLiteStatement preparedStmtOfUpdateKioskId;

    private final SharedSQLiteStatement preparedStmtOfRemove;

    private final SharedSQLiteStatement preparedStmtOfRemoveByEpc;

    private final SharedSQLiteStatement preparedStmtOfClearInventory;

    public InventoryDAO_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfInventoryItem = new EntityInsertionAdapter<InventoryItem>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, InventoryItem value) {
                if (value.getEpc() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEpc());
                }
                stmt.bindLong(2, value.getRssi());
                stmt.bindLong(3, value.getCount());
                stmt.bindLong(4, value.getCreated());
                if (value.getLocation() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocation());
                }
                // Direction is stored as an integer code from the converter; the same code is what
                // getInventoryItemsForDirection and the bulk updates compare against.
                stmt.bindLong(6, __directionConverter.fromDirection(value.getDirection()));
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash (for example a duplicate key) abort the
                // statement and throw instead of overwriting, unlike the email table's OR REPLACE.
                return "INSERT OR ABORT INTO `inventory_items` (`epc`,`rssi`,`count`,`created`,`location`,`direction`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.updateAdapterOfInventoryItem = new EntityDeletionOrUpdateAdapter<InventoryItem>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, InventoryItem value) {
                if (value.getEpc() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEpc());
                }
                stmt.bindLong(2, value.getRssi());
                stmt.bindLong(3, value.getCount());
                stmt.bindLong(4, value.getCreated());
                if (value.getLocation() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocation());
                }
                stmt.bindLong(6, __directionConverter.fromDirection(value.getDirection()));
                // The seventh placeholder is the WHERE key and is bound from the same epc as the
                // SET value, so an update can never change a row's epc; it only rewrites the other
                // columns of the row whose epc matches.
                if (value.getEpc() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEpc());
                }
            }

            @Override
            public String createQuery() {
                // If no row has that epc, nothing is updated and no error is raised.
                return "UPDATE OR ABORT `inventory_items` SET `epc` = ?,`rssi` = ?,`count` = ?,`created` = ?,`location` = ?,`direction` = ? WHERE `epc` = ?";
            }
        };
        this.preparedStmtOfResetItemsDirection = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Puts every row back to direction 0 regardless of its current value.
                final String _query = "UPDATE inventory_items SET direction = 0";
                return _query;
            }
        };
        this.preparedStmtOfMarkToRemovePendingItems = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Only rows still at direction 0 are touched: they get direction -1 and their
                // location is overwritten with the bound argument, so a second call finds none of
                // them again.
                final String _query = "UPDATE inventory_items SET direction = -1, location = ? WHERE direction = 0";
                return _query;
            }
        };
        this.preparedStmtOfUpdateKioskId = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The first placeholder is the new value and the second the old one; location is a
                // text column, so the integer arguments are compared and stored under its text
                // affinity.
                final String _query = "UPDATE inventory_items SET location = ? WHERE location = ?";
                return _query;
            }
        };
        this.preparedStmtOfRemove = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Deletes only rows matching both epc and location; a null for either binds NULL
                // and matches nothing.
                final String _query = "DELETE FROM inventory_items WHERE epc = ? AND location = ?";
                return _query;
            }
        };
        this.preparedStmtOfRemoveByEpc = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Deletes every row with the epc, whatever its location.
                final String _query = "DELETE FROM inventory_items WHERE epc = ?";
                return _query;
            }
        };
        this.preparedStmtOfClearInventory = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM inventory_items";
                return _query;
            }
        };
    }

    @Override
    public void insert(final InventoryItem item) {
        // Room's check that this blocking call is not made while a suspending transaction is in
        // progress.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Each item gets its own transaction, so inserting many items in a loop commits once
            // per item.
            insertionAdapterOfInventoryItem.insert(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(final InventoryItem item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is ignored here.
            updateAdapterOfInventoryItem.handle(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void resetItemsDirection() {
        db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only after
        // endTransaction, so it is not reused while still running.
        final SupportSQLiteStatement _stmt = preparedStmtOfResetItemsDirection.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Release runs in finally so a failed update does not keep the shared statement
            // checked out.
            preparedStmtOfResetItemsDirection.release(_stmt);
        }
    }

    @Override
    public void markToRemovePendingItems(final String orderId) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfMarkToRemovePendingItems.acquire();
        int _argIndex = 1;
        // A null orderId binds NULL, which leaves the marked rows with a NULL location.
        if (orderId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, orderId);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfMarkToRemovePendingItems.release(_stmt);
        }
    }

    @Override
    public void updateKioskId(final int oldKioskId, final int newKioskId) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfUpdateKioskId.acquire();
        int _argIndex = 1;
        // Bind order follows the SQL: index 1 is the SET value (new id) and index 2 the WHERE
        // value (old id); swapping them would move nothing or move the wrong rows.
        _stmt.bindLong(_argIndex, newKioskId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, oldKioskId);
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfUpdateKioskId.release(_stmt);
        }
    }

    @Override
    public void remove(final String epc, final String location) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfRemove.acquire();
        int _argIndex = 1;
        // Both arguments are bound before the transaction starts, so the statement is complete
        // when executeUpdateDelete runs.
        if (epc == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, epc);
        }
        _argIndex = 2;
        if (location == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, location);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfRemove.release(_stmt);
        }
    }

    @Override
    public void remove(final String epc) {
        // Same acquire, bind, execute, release sequence as the two-argument remove, with only the
        // epc bound.
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfRemoveByEpc.acquire();
        int _argIndex = 1;
        if (epc == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, epc);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfRemoveByEpc.release(_stmt);
        }
    }

    @Override
    public void clearInventory() {
        // Deletes every row in one statement inside a transaction; the table itself is kept.
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfClearInventory.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfClearInventory.release(_stmt);
        }
    }

    @Override
    public InventoryItem getInventoryItemByEpc(final String epc) {
        // LIMIT 1 stops at the first match, so if several rows share an epc an arbitrary one is
        // returned.
        final String _sql = "SELECT * FROM inventory_items WHERE epc = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (epc == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, epc);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Columns are looked up by name because of SELECT *; a missing column throws instead
            // of reading the wrong index.
            final int _cursorIndexOfEpc = CursorUtil.getColumnIndexOrThrow(_cursor, "epc");
            final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final InventoryItem _result;
            if(_cursor.moveToFirst()) {
                final String _tmpEpc;
                _tmpEpc = _cursor.getString(_cursorIndexOfEpc);
                final int _tmpRssi;
                _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final int _tmpDirection;
                _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                final Direction _tmpDirection_1;
                // The stored integer is turned back into a Direction before building the item,
                // mirroring fromDirection in the write adapters.
                _tmpDirection_1 = __directionConverter.toDirection(_tmpDirection);
                _result = new InventoryItem(_tmpEpc,_tmpRssi,_tmpCount,_tmpCreated,_tmpLocation,_tmpDirection_1);
            } else {
                // No matching row returns null rather than throwing, so callers must check for it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<InventoryItem> getInventoryItemsForLocation(final String location) {
        final String _sql = "SELECT * FROM inventory_items WHERE location = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (location == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, location);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfEpc = CursorUtil.getColumnIndexOrThrow(_cursor, "epc");
            final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            // The list is sized from the cursor's row count; with no matches it stays empty and is
            // returned, never null.
            final List<InventoryItem> _result = new ArrayList<InventoryItem>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits every row, including
            // the first.
            while(_cursor.moveToNext()) {
                final InventoryItem _item;
                final String _tmpEpc;
                _tmpEpc = _cursor.getString(_cursorIndexOfEpc);
                final int _tmpRssi;
                _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final int _tmpDirection;
                _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                final Direction _tmpDirection_1;
                _tmpDirection_1 = __directionConverter.toDirection(_tmpDirection);
                _item = new InventoryItem(_tmpEpc,_tmpRssi,_tmpCount,_tmpCreated,_tmpLocation,_tmpDirection_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<InventoryItem> getInventoryItemsForDirection(final int direction) {
        final String _sql = "SELECT * FROM inventory_items WHERE direction = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, direction);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfEpc = CursorUtil.getColumnIndexOrThrow(_cursor, "epc");
            final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final List<InventoryItem> _result = new ArrayList<InventoryItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final InventoryItem _item;
                final String _tmpEpc;
                _tmpEpc = _cursor.getString(_cursorIndexOfEpc);
                final int _tmpRssi;
                _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final int _tmpDirection;
                _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                final Direction _tmpDirection_1;
                _tmpDirection_1 = __directionConverter.toDirection(_tmpDirection);
                _item = new InventoryItem(_tmpEpc,_tmpRssi,_tmpCount,_tmpCreated,_tmpLocation,_tmpDirection_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<InventoryItem> getAllInventoryItems() {
        final String _sql = "SELECT * FROM inventory_items";
        // The query has no placeholders, so the statement is acquired with zero arguments and
        // nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfEpc = CursorUtil.getColumnIndexOrThrow(_cursor, "epc");
            final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final List<InventoryItem> _result = new ArrayList<InventoryItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final InventoryItem _item;
                final String _tmpEpc;
                _tmpEpc = _cursor.getString(_cursorIndexOfEpc);
                final int _tmpRssi;
                _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final int _tmpDirection;
                _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                final Direction _tmpDirection_1;
                _tmpDirection_1 = __directionConverter.toDirection(_tmpDirection);
                _item = new InventoryItem(_tmpEpc,_tmpRssi,_tmpCount,_tmpCreated,_tmpLocation,_tmpDirection_1);
                _result.add(_item);
            }
            // Every row in the table is mapped into memory at once; an empty table gives an empty
            // list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
