/*
 * One inventory tag stored as a database row: each property maps to its @ColumnName,
 * create(Cursor) reads a row, and toContentValues writes one back. The builder starts with count
 * at 0, and builder(source) starts from an existing item so a changed copy can be made.
 */
package me.garrotor.app.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.gabrielittner.auto.value.cursor.ColumnName;
import com.google.auto.value.AutoValue;
import com.syvavik.database.inventory.VariableChangeCounter;

import javax.annotation.Nullable;

/**
 * equals, hashCode and toString cover only the six column properties. The epcChangesCounter field
 * is left out of them, and a copy made with builder(source) gets a fresh, empty counter.
 */
@AutoValue
public abstract class InventoryItem {

  public static Builder builder() {
    // Count is set to 0 in advance so that build() does not fail when a caller leaves it out;
    // rssi, created and direction still have to be set.
    return new AutoValue_InventoryItem.Builder().setCount(0);
  }

  public static Builder builder(InventoryItem source) {
    return new AutoValue_InventoryItem.Builder(source);
  }

  public static InventoryItem create(Cursor cursor) {
    return AutoValue_InventoryItem.createFromCursor(cursor);
  }

  @Nullable
  @ColumnName("epc")
  public abstract String getEpc();

  @ColumnName("rssi")
  public abstract int getRssi();

  @ColumnName("count")
  public abstract int getCount();

  @ColumnName("created")
  public abstract long getCreated();

  @Nullable
  @ColumnName("location")
  public abstract String getLocation();

  @ColumnName("direction")
  public abstract int getDirection();

  /**
   * Changes of this item's EPC, counted per hour.
   */
  public final VariableChangeCounter epcChangesCounter = new VariableChangeCounter();

  /**
   * The SKU is the first 8 characters of the EPC; null when the EPC is shorter.
   */
  public String getSku() {
    // For example, an EPC "ABCDEFGH1234" gives the SKU "ABCDEFGH", while a 7-character EPC or a
    // null EPC gives null.
    String epc = getEpc();
    return epc != null && epc.length() >= 8 ? epc.substring(0, 8) : null;
  }

  public abstract ContentValues toContentValues();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setEpc(@Nullable String epc);
    public abstract Builder setRssi(int rssi);
    public abstract Builder setCount(int count);
    public abstract Builder setCreated(long created);
    public abstract Builder setLocation(@Nullable String location);
    public abstract Builder setDirection(int direction);
    public abstract InventoryItem build();
  }
}
