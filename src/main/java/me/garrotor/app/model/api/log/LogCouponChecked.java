/*
 * Log record of a coupon check, holding retry_count, a list of coupons, order_id, status and a
 * fixed type beside kiosk_id and time. The list is sent under the singular key coupon, as its
 * @SerializedName states, and typeAdapter returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogCouponChecked extends BaseLogBody {

  /**
   * The type is always "LogCouponChecked".
   */
  public static LogCouponChecked create(int kioskId, long time, int retryCount, List<String> coupons,
      String orderId, String status) {
    // Arguments follow getter order, retryCount, coupons, orderId and status, with the fixed type
    // last; the list and the two strings may be null.
    return new AutoValue_LogCouponChecked(kioskId, time, retryCount, coupons, orderId, status,
        "LogCouponChecked");
  }

  public static TypeAdapter<LogCouponChecked> typeAdapter(Gson gson) {
    return new AutoValue_LogCouponChecked.GsonTypeAdapter(gson);
  }

  @SerializedName("retry_count")
  public abstract int getRetryCount();

  @Nullable
  @SerializedName("coupon")
  public abstract List<String> getCoupons();

  @Nullable
  @SerializedName("order_id")
  public abstract String getOrderId();

  @Nullable
  @SerializedName("status")
  public abstract String getStatus();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
