/*
 * Keeps the seven values of one LogZenmeLioErrors record in final fields, returns them from the
 * getters LogZenmeLioErrors declares, and gives the record value semantics: two records with the
 * same seven values are equal, share a hash and print alike. Because the class is abstract, it is
 * only instantiated through a subclass constructor.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

abstract class $AutoValue_LogZenmeLioErrors extends LogZenmeLioErrors {

  private final int kioskId;
  private final long time;
  private final boolean rfidErrors;
  private final int noTagsCount;
  private final int blockedCount;
  private final int exceptionCount;
  private final String type;

  /**
   * Arguments arrive in the order the getters are declared, with kioskId and time from BaseLogBody
   * first; only type may be null.
   */
  $AutoValue_LogZenmeLioErrors(
      int kioskId,
      long time,
      boolean rfidErrors,
      int noTagsCount,
      int blockedCount,
      int exceptionCount,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.rfidErrors = rfidErrors;
    this.noTagsCount = noTagsCount;
    this.blockedCount = blockedCount;
    this.exceptionCount = exceptionCount;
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

  @Override
  public boolean getRfidErrors() {
    return rfidErrors;
  }

  @Override
  public int getNoTagsCount() {
    return noTagsCount;
  }

  @Override
  public int getBlockedCount() {
    return blockedCount;
  }

  @Override
  public int getExceptionCount() {
    return exceptionCount;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogZenmeLioErrors{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "rfidErrors=" + rfidErrors + ", "
        + "noTagsCount=" + noTagsCount + ", "
        + "blockedCount=" + blockedCount + ", "
        + "exceptionCount=" + exceptionCount + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparing through the other object's getters lets any LogZenmeLioErrors with equal values
    // match, not only instances of this class.
    if (o instanceof LogZenmeLioErrors) {
      LogZenmeLioErrors that = (LogZenmeLioErrors) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && (this.rfidErrors == that.getRfidErrors())
          && (this.noTagsCount == that.getNoTagsCount())
          && (this.blockedCount == that.getBlockedCount())
          && (this.exceptionCount == that.getExceptionCount())
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 (int overflow wraps) and then XOR-ing in
    // the field's hash; for kioskId 5 the value goes 1, 1000003, 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    // (time >>> 32) ^ time folds the long into an int the way Long.hashCode does, and the 1231 and
    // 1237 below are the values Boolean.hashCode gives.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= rfidErrors ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= noTagsCount;
    h$ *= 1000003;
    h$ ^= blockedCount;
    h$ *= 1000003;
    h$ ^= exceptionCount;
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
