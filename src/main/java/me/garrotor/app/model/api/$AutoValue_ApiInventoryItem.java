/*
 * Immutable record of one inventory entry: a code string, two long values, direction, reason and
 * order id strings, and three optional Integer readings. time and readingCycle are primitive longs
 * and can never be null, while the other seven fields are nullable. equals and hashCode treat the
 * two kinds differently. Nullable fields go through null checks and equals, while the longs are
 * compared with == and folded into 32 bits for hashing.
 */
package me.garrotor.app.model.api;

import javax.annotation.Nullable;

abstract class $AutoValue_ApiInventoryItem extends ApiInventoryItem {

  private final String epc;
  private final long time;
  private final long readingCycle;
  private final String direction;
  private final String reason;
  private final String orderId;
  private final Integer rssi;
  private final Integer readCount;
  private final Integer antenna;

  /**
   * time and readingCycle take primitives, so a caller holding a null Long fails on unboxing
   * before this constructor runs.
   */
  $AutoValue_ApiInventoryItem(
      @Nullable String epc,
      long time,
      long readingCycle,
      @Nullable String direction,
      @Nullable String reason,
      @Nullable String orderId,
      @Nullable Integer rssi,
      @Nullable Integer readCount,
      @Nullable Integer antenna) {
    this.epc = epc;
    this.time = time;
    this.readingCycle = readingCycle;
    this.direction = direction;
    this.reason = reason;
    this.orderId = orderId;
    this.rssi = rssi;
    this.readCount = readCount;
    this.antenna = antenna;
  }

  @Nullable
  @Override
  public String getEpc() {
    return epc;
  }

  @Override
  public long getTime() {
    return time;
  }

  @Override
  public long getReadingCycle() {
    return readingCycle;
  }

  @Nullable
  @Override
  public String getDirection() {
    return direction;
  }

  @Nullable
  @Override
  public String getReason() {
    return reason;
  }

  @Nullable
  @Override
  public String getOrderId() {
    return orderId;
  }

  @Nullable
  @Override
  public Integer getRssi() {
    return rssi;
  }

  @Nullable
  @Override
  public Integer getReadCount() {
    return readCount;
  }

  @Nullable
  @Override
  public Integer getAntenna() {
    return antenna;
  }

  /**
   * The two longs always print as plain numbers, never as null.
   */
  @Override
  public String toString() {
    return "ApiInventoryItem{"
        + "epc=" + epc + ", "
        + "time=" + time + ", "
        + "readingCycle=" + readingCycle + ", "
        + "direction=" + direction + ", "
        + "reason=" + reason + ", "
        + "orderId=" + orderId + ", "
        + "rssi=" + rssi + ", "
        + "readCount=" + readCount + ", "
        + "antenna=" + antenna
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ApiInventoryItem) {
      ApiInventoryItem that = (ApiInventoryItem) o;
      // rssi, readCount and antenna are Integer, so Integer.equals compares values rather than
      // identity, and a 0 on one side does not match a null on the other.
      return ((this.epc == null) ? (that.getEpc() == null) : this.epc.equals(that.getEpc()))
          && (this.time == that.getTime())
          && (this.readingCycle == that.getReadingCycle())
          && ((this.direction == null) ? (that.getDirection() == null) : this.direction.equals(that.getDirection()))
          && ((this.reason == null) ? (that.getReason() == null) : this.reason.equals(that.getReason()))
          && ((this.orderId == null) ? (that.getOrderId() == null) : this.orderId.equals(that.getOrderId()))
          && ((this.rssi == null) ? (that.getRssi() == null) : this.rssi.equals(that.getRssi()))
          && ((this.readCount == null) ? (that.getReadCount() == null) : this.readCount.equals(that.getReadCount()))
          && ((this.antenna == null) ? (that.getAntenna() == null) : this.antenna.equals(that.getAntenna()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (epc == null) ? 0 : epc.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit value the way Long.hashCode does, XORing the high word into the low word
    // and truncating. For example, time = (1L << 32) | 5 gives 1 ^ 5 = 4.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (int) ((readingCycle >>> 32) ^ readingCycle);
    h$ *= 1000003;
    h$ ^= (direction == null) ? 0 : direction.hashCode();
    h$ *= 1000003;
    h$ ^= (reason == null) ? 0 : reason.hashCode();
    h$ *= 1000003;
    h$ ^= (orderId == null) ? 0 : orderId.hashCode();
    h$ *= 1000003;
    h$ ^= (rssi == null) ? 0 : rssi.hashCode();
    h$ *= 1000003;
    h$ ^= (readCount == null) ? 0 : readCount.hashCode();
    h$ *= 1000003;
    h$ ^= (antenna == null) ? 0 : antenna.hashCode();
    return h$;
  }

}
