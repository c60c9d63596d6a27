/*
 * Reads and writes rows of the inventory table, looking items up by the epc column and grouping
 * them by direction and location. Writes call getDb directly with plain SQLite insert, update and
 * delete. The list queries all funnel through getInventoryItems with an optional selection, and
 * each read turns a query error into a logged empty list or null instead of throwing.
 */
package me.garrotor.app.bean.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import me.garrotor.app.db.InventorySQLiteHelper;
import me.garrotor.app.model.InventoryItem;
import me.garrotor.app.util.PantryUtils;

import org.androidannotations.annotations.EBean;

import timber.log.Timber;

/**
 * Data access object for SQLite.
 * Returns and updates all data about current inventory state
 */
@EBean
public class InventoryDAO extends BaseDAO<InventorySQLiteHelper> {
    @Override
    protected InventorySQLiteHelper createSQLiteHelper() {
        return new InventorySQLiteHelper(context);
    }

    public void insert(InventoryItem inventoryItem) {
        getDb().insert("inventory", null, inventoryItem.toContentValues());
    }

    public void update(InventoryItem inventoryItem) {
        // Only rows whose epc equals the item's own epc change; if none match, nothing is written
        // and no row is inserted.
        getDb().update("inventory", inventoryItem.toContentValues(), "epc = ?",
                new String[]{inventoryItem.getEpc()});
    }

    public void resetItemsDirection() {
        ContentValues values = new ContentValues();
        // With no where clause, every row's direction becomes 0, which is exactly the value
        // markToRemovePendingItems later selects on.
        values.put("direction", 0);
        getDb().update("inventory", values, null, null);
    }

    public void markToRemovePendingItems(String orderId){
        final ContentValues values = new ContentValues();
        values.put("direction", -1);
        values.put("location", orderId);
        // Only rows still at direction 0 are set to -1 and given the order id as location, the
        // pair that the two-argument remove then matches.
        getDb().update("inventory", values, "direction = ?", new String[]{"0"});
    }

    public void updateKioskId(int oldKioskId, int newKioskId) {
        ContentValues values = new ContentValues();
        // Locations are compared as text, so both ids are turned into strings, e.g. 5 becomes "5",
        // and only rows at the old id move.
        values.put("location", "" + newKioskId);
        getDb().update("inventory", values, "location = ?", new String[]{"" + oldKioskId});
    }

    public boolean remove(String epc, String order) {
        // Returns true when at least one row had both that epc and that location and was deleted,
        // otherwise false.
        return getDb().delete("inventory", "epc = ? AND location = ?", new String[] {epc, order}) > 0;
    }

    public boolean remove(String epc) {
        return getDb().delete("inventory", "epc = ?", new String[] {epc}) > 0;
    }

    public InventoryItem getInventoryItemByEpc(String epc) {
        InventoryItem inventoryItem = null;
        Cursor cursor = null;
        try {
            cursor = getDb().query("inventory", null, "epc = ?", new String[]{epc}, null, null, null);
            // Every match is read and the last one kept, so with duplicate epc rows the final row
            // from the query wins; no match gives null.
            while (cursor.moveToNext()) {
                inventoryItem = InventoryItem.create(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            PantryUtils.closeQuietly(cursor);
        }
        return inventoryItem;
    }

    public List<InventoryItem> getInventoryItemsForLocation(String location) {
        return getInventoryItems("location = ?", new String[] {location});
    }

    public List<InventoryItem> getInventoryItemsForDirection(int direction) {
        return getInventoryItems("direction = ?", new String[] {String.valueOf(direction)});
    }

    public List<InventoryItem> getAllInventoryItems() {
        return getInventoryItems(null, null);
    }

    private List<InventoryItem> getInventoryItems(String selection, String[] selectionArgs) {
        List<InventoryItem> res = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A null selection with null arguments selects every row, which is how
            // getAllInventoryItems gets the whole table.
            cursor = getDb().query("inventory", InventorySQLiteHelper.ALL_COLUMNS, selection, selectionArgs,
                    null, null, null);
            while (cursor.moveToNext()) {
                InventoryItem inventoryItem = InventoryItem.create(cursor);
                res.add(inventoryItem);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            PantryUtils.closeQuietly(cursor);
        }
        return res;
    }

    public void clearInventory() {
        getDb().delete("inventory", null, null);
    }
}
