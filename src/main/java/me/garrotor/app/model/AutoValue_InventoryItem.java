/*
 * Adds a toContentValues step that writes all six inventory-reading properties, each under a
 * column key spelled like its property name.
 */
package me.garrotor.app.model;

import android.content.ContentValues;

final class AutoValue_InventoryItem extends $AutoValue_InventoryItem {
    AutoValue_InventoryItem(
            String epc,
            int rssi,
            int count,
            long created,
            String location,
            int direction) {
        super(epc, rssi, count, created, location, direction);
    }

    @Override
    public ContentValues toContentValues() {
        // The initial capacity of 6 matches the six put calls below.
        ContentValues contentValues = new ContentValues(6);
        contentValues.put("epc", getEpc());
        contentValues.put("rssi", getRssi());
        contentValues.put("count", getCount());
        contentValues.put("created", getCreated());
        contentValues.put("location", getLocation());
        contentValues.put("direction", getDirection());
        return contentValues;
    }
}
