/*
 * Keeps a kiosk id, a time, a nullable InventoryLockData and a nullable type string as one value
 * in final fields. Equality and hashing hand the lock data to InventoryLockData's own equals and
 * hashCode, so two records match only as far as that class says its instances match.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

abstract class $AutoValue_LogInventoryLock extends LogInventoryLock {

  private final int kioskId;
  private final long time;
  private final InventoryLockData inventoryLockData;
  private final String type;

  $AutoValue_LogInventoryLock(
      int kioskId,
      long time,
      @Nullable InventoryLockData inventoryLockData,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.inventoryLockData = inventoryLockData;
    this.type = type;
  }

  @Override
  public int getKioskId() {
    return kioskId;
  }

  @Override
  public long getTime() {
    return time;
  }

  @Nullable
  @Override
  public InventoryLockData getInventoryLockData() {
    return inventoryLockData;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogInventoryLock{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "inventoryLockData=" + inventoryLockData + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogInventoryLock) {
      LogInventoryLock that = (LogInventoryLock) o;
      // Compares the primitives first with ==, then the references null-safely; a null lock data
      // matches only another null.
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.inventoryLockData == null) ? (that.getInventoryLockData() == null) : this.inventoryLockData.equals(that.getInventoryLockData()))
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and xors in that
    // field's hash, with int overflow simply wrapping; with kioskId 5 the first step gives 1000003
    // ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    // A null lock data adds 0 here, which keeps hashCode consistent with the null-equals-null rule
    // in equals.
    h$ ^= (inventoryLockData == null) ? 0 : inventoryLockData.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
