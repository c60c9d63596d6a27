/*
 * Builds the JSON records of tag reads moving into or out of the kiosk, one per inventory item,
 * and exposes the Gson adapter that AutoValue generates for them. Both factories stamp the current
 * time in whole seconds and set direction to "in" or "out". Only in-records carry an antenna
 * number.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import me.garrotor.app.model.InventoryItem;

@AutoValue
public abstract class ApiInventoryItem {

  /**
   * An item that came into the kiosk, read now by the given antenna.
   */
  public static ApiInventoryItem createInItem(InventoryItem item, String orderId, String reason,
      int antenna, long readingCycle) {
    // Arguments are positional and must follow the getter order below. The time is truncated to
    // whole seconds, so 5,999 ms becomes 5 s.
    return new AutoValue_ApiInventoryItem(item.getEpc(), TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), readingCycle, "in",
        reason, orderId, item.getRssi(), item.getCount(), antenna);
  }

  /**
   * An item that left the kiosk, noticed now.
   */
  public static ApiInventoryItem createOutItem(InventoryItem item, String orderId, String reason,
      long readingCycle) {
    // Antenna is passed as null here, so out-records never name one.
    return new AutoValue_ApiInventoryItem(item.getEpc(), TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), readingCycle, "out",
        reason, orderId, item.getRssi(), item.getCount(), null);
  }

  public static TypeAdapter<ApiInventoryItem> typeAdapter(Gson gson) {
    return new AutoValue_ApiInventoryItem.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("epc")
  public abstract String getEpc();

  @SerializedName("time")
  public abstract long getTime();

  @SerializedName("reading_cycle")
  public abstract long getReadingCycle();

  @Nullable
  @SerializedName("direction")
  public abstract String getDirection();

  @Nullable
  @SerializedName("reason")
  public abstract String getReason();

  @Nullable
  @SerializedName("order_id")
  public abstract String getOrderId();

  @Nullable
  @SerializedName("rssi")
  public abstract Integer getRssi();

  @Nullable
  @SerializedName("read_count")
  public abstract Integer getReadCount();

  @Nullable
  @SerializedName("antenna")
  public abstract Integer getAntenna();
}
