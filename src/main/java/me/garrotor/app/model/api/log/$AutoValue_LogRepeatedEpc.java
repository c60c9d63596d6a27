/*
 * Stores a kiosk id, a time, a nullable repeatedEpc string, a readingCycle long and a nullable
 * type as one value. equals, hashCode and toString visit the fields in declaration order, with
 * readingCycle between repeatedEpc and type.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

abstract class $AutoValue_LogRepeatedEpc extends LogRepeatedEpc {

  private final int kioskId;
  private final long time;
  private final String repeatedEpc;
  /**
   * readingCycle is a primitive, so it always holds a value, 0 when none is passed, and it always
   * takes part in equality.
   */
  private final long readingCycle;
  private final String type;

  $AutoValue_LogRepeatedEpc(
      int kioskId,
      long time,
      @Nullable String repeatedEpc,
      long readingCycle,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.repeatedEpc = repeatedEpc;
    this.readingCycle = readingCycle;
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
  public String getRepeatedEpc() {
    return repeatedEpc;
  }

  @Override
  public long getReadingCycle() {
    return readingCycle;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogRepeatedEpc{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "repeatedEpc=" + repeatedEpc + ", "
        + "readingCycle=" + readingCycle + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogRepeatedEpc) {
      LogRepeatedEpc that = (LogRepeatedEpc) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.repeatedEpc == null) ? (that.getRepeatedEpc() == null) : this.repeatedEpc.equals(that.getRepeatedEpc()))
          && (this.readingCycle == that.getReadingCycle())
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (repeatedEpc == null) ? 0 : repeatedEpc.hashCode();
    h$ *= 1000003;
    // readingCycle is folded like time, by xoring its high and low 32-bit halves; a cycle of 3
    // contributes 3, and a cycle of 4294967297 contributes 0.
    h$ ^= (int) ((readingCycle >>> 32) ^ readingCycle);
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
