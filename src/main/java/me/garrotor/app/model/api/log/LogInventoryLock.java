/*
 * Log body recording an inventory lock for a kiosk at a given time, with in and out lists wrapped
 * in InventoryLockData; Gson serializes it through the adapter that typeAdapter returns.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class LogInventoryLock extends BaseLogBody {

  public static TypeAdapter<LogInventoryLock> typeAdapter(final Gson gson) {
    return new AutoValue_LogInventoryLock.GsonTypeAdapter(gson);
  }

  /**
   * The type is always set to the fixed tag "LogInventoryLock", and the two lists are null-checked
   * by InventoryLockData.create.
   */
  public static LogInventoryLock create(final int kioskId, final long time, final List<String> in, final List<String> out) {
    return new AutoValue_LogInventoryLock(
            kioskId,
            time,
            InventoryLockData.create(in, out),
            "LogInventoryLock"
    );
  }

  @SerializedName("data")
  public abstract InventoryLockData getInventoryLockData();

  @SerializedName("type")
  public abstract String getType();

}
