/*
 * Immutable value of six properties (epc, rssi, count, created, location, direction) with
 * value-based equals, hashCode and toString. Instances come either from the nested Builder, which
 * insists that the four primitive properties were set, or from createFromCursor, which maps one
 * cursor row by column name. equals reads the other side through getters, so it matches any
 * InventoryItem with the same six values.
 */
package me.garrotor.app.model;

import android.database.Cursor;

import javax.annotation.Nullable;

abstract class $AutoValue_InventoryItem extends InventoryItem {

  private final String epc;
  private final int rssi;
  private final int count;
  private final long created;
  private final String location;
  private final int direction;

  $AutoValue_InventoryItem(
      @Nullable String epc,
      int rssi,
      int count,
      long created,
      @Nullable String location,
      int direction) {
    this.epc = epc;
    this.rssi = rssi;
    this.count = count;
    this.created = created;
    this.location = location;
    this.direction = direction;
  }

  @Nullable
  @Override
  public String getEpc() {
    return epc;
  }

  @Override
  public int getRssi() {
    return rssi;
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public long getCreated() {
    return created;
  }

  @Nullable
  @Override
  public String getLocation() {
    return location;
  }

  @Override
  public int getDirection() {
    return direction;
  }

  @Override
  public String toString() {
    return "InventoryItem{"
        + "epc=" + epc + ", "
        + "rssi=" + rssi + ", "
        + "count=" + count + ", "
        + "created=" + created + ", "
        + "location=" + location + ", "
        + "direction=" + direction
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InventoryItem) {
      InventoryItem that = (InventoryItem) o;
      return ((this.epc == null) ? (that.getEpc() == null) : this.epc.equals(that.getEpc()))
          && (this.rssi == that.getRssi())
          && (this.count == that.getCount())
          && (this.created == that.getCreated())
          && ((this.location == null) ? (that.getLocation() == null) : this.location.equals(that.getLocation()))
          && (this.direction == that.getDirection());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (epc == null) ? 0 : epc.hashCode();
    h$ *= 1000003;
    h$ ^= rssi;
    h$ *= 1000003;
    h$ ^= count;
    h$ *= 1000003;
    // The long is folded into an int by XORing its high and low 32 bits. For example, created =
    // 4294967297 (2^32 + 1) gives 1 XOR 1 in the low bits and so contributes 0.
    h$ ^= (int) ((created >>> 32) ^ created);
    h$ *= 1000003;
    h$ ^= (location == null) ? 0 : location.hashCode();
    h$ *= 1000003;
    h$ ^= direction;
    return h$;
  }

  /**
   * Fields are boxed so that null means "not yet set". Only epc and location may still be null
   * when build is called.
   */
  static class Builder extends InventoryItem.Builder {
    private String epc;
    private Integer rssi;
    private Integer count;
    private Long created;
    private String location;
    private Integer direction;
    Builder() {
    }
    /**
     * Starts from an existing item's values, so a caller can change a few properties and build a
     * new item.
     */
    Builder(InventoryItem source) {
      this.epc = source.getEpc();
      this.rssi = source.getRssi();
      this.count = source.getCount();
      this.created = source.getCreated();
      this.location = source.getLocation();
      this.direction = source.getDirection();
    }
    @Override
    public InventoryItem.Builder setEpc(@Nullable String epc) {
      this.epc = epc;
      return this;
    }
    @Override
    public InventoryItem.Builder setRssi(int rssi) {
      this.rssi = rssi;
      return this;
    }
    @Override
    public InventoryItem.Builder setCount(int count) {
      this.count = count;
      return this;
    }
    @Override
    public InventoryItem.Builder setCreated(long created) {
      this.created = created;
      return this;
    }
    @Override
    public InventoryItem.Builder setLocation(@Nullable String location) {
      this.location = location;
      return this;
    }
    @Override
    public InventoryItem.Builder setDirection(int direction) {
      this.direction = direction;
      return this;
    }
    @Override
    public InventoryItem build() {
      // The names of all missing required properties are collected before throwing, so one error
      // lists every gap. For example, setting only epc and rssi fails with "Missing required
      // properties: count created direction".
      String missing = "";
      if (this.rssi == null) {
        missing += " rssi";
      }
      if (this.count == null) {
        missing += " count";
      }
      if (this.created == null) {
        missing += " created";
      }
      if (this.direction == null) {
        missing += " direction";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed values are unboxed into the constructor. The check above ensures that none of
      // the four required ones is null at this point.
      return new AutoValue_InventoryItem(
          this.epc,
          this.rssi,
          this.count,
          this.created,
          this.location,
          this.direction);
    }
  }

  /**
   * Looks up each of the six columns by name on the cursor's current row, and a missing column
   * makes getColumnIndexOrThrow throw IllegalArgumentException. Unlike build, nothing is checked
   * here, so every value is taken as read.
   */
  static InventoryItem createFromCursor(Cursor cursor) {
    int epcColumnIndex = cursor.getColumnIndexOrThrow("epc");
    String epc = cursor.getString(epcColumnIndex);
    int rssiColumnIndex = cursor.getColumnIndexOrThrow("rssi");
    int rssi = cursor.getInt(rssiColumnIndex);
    int countColumnIndex = cursor.getColumnIndexOrThrow("count");
    int count = cursor.getInt(countColumnIndex);
    int createdColumnIndex = cursor.getColumnIndexOrThrow("created");
    long created = cursor.getLong(createdColumnIndex);
    int locationColumnIndex = cursor.getColumnIndexOrThrow("location");
    String location = cursor.getString(locationColumnIndex);
    int directionColumnIndex = cursor.getColumnIndexOrThrow("direction");
    int direction = cursor.getInt(directionColumnIndex);
    return new AutoValue_InventoryItem(epc, rssi, count, created, location, direction);
  }

}
