/*
 * An immutable record of a coupon check. It holds a kiosk id, a time, a retry count, an optional
 * list of coupon strings, and optional orderId, status and type. The constructor fixes every
 * field. equals and hashCode use all seven in one order, with the list compared element by
 * element.
 */
package me.garrotor.app.model.api.log;

import java.util.List;

import javax.annotation.Nullable;

/**
 * This class is abstract, so instances come only from a subclass. It stores the values behind the
 * LogCouponChecked getters.
 */
abstract class $AutoValue_LogCouponChecked extends LogCouponChecked {

  private final int kioskId;
  private final long time;
  private final int retryCount;
  private final List<String> coupons;
  private final String orderId;
  private final String status;
  private final String type;

  $AutoValue_LogCouponChecked(
      int kioskId,
      long time,
      int retryCount,
      @Nullable List<String> coupons,
      @Nullable String orderId,
      @Nullable String status,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.retryCount = retryCount;
    // Stores the list reference exactly as given, with no copy made here. Later changes to that
    // list show up through getCoupons, equals and hashCode.
    this.coupons = coupons;
    this.orderId = orderId;
    this.status = status;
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
  public int getRetryCount() {
    return retryCount;
  }

  @Nullable
  @Override
  public List<String> getCoupons() {
    return coupons;
  }

  @Nullable
  @Override
  public String getOrderId() {
    return orderId;
  }

  @Nullable
  @Override
  public String getStatus() {
    return status;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogCouponChecked{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "retryCount=" + retryCount + ", "
        + "coupons=" + coupons + ", "
        + "orderId=" + orderId + ", "
        + "status=" + status + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogCouponChecked) {
      LogCouponChecked that = (LogCouponChecked) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && (this.retryCount == that.getRetryCount())
          && ((this.coupons == null) ? (that.getCoupons() == null) : this.coupons.equals(that.getCoupons()))
          && ((this.orderId == null) ? (that.getOrderId() == null) : this.orderId.equals(that.getOrderId()))
          && ((this.status == null) ? (that.getStatus() == null) : this.status.equals(that.getStatus()))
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
    // time is folded by xoring its high and low 32 bits. For example, 0x100000002 contributes 3.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= retryCount;
    h$ *= 1000003;
    // Uses List.hashCode, so the result depends on each element and its position, matching the
    // order-sensitive equals above.
    h$ ^= (coupons == null) ? 0 : coupons.hashCode();
    h$ *= 1000003;
    h$ ^= (orderId == null) ? 0 : orderId.hashCode();
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : status.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
