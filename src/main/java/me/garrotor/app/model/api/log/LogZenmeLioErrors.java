/*
 * Log record of error counts, holding an rfid_errors flag, the error_notags_count,
 * error_blocked_count and error_exception_count numbers and a fixed type, beside kiosk_id and
 * time. $AutoValue_LogZenmeLioErrors holds the same seven values and supplies equals, hashCode and
 * toString for them.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogZenmeLioErrors extends BaseLogBody {

  /**
   * The type is always "LogZenmeLioErrors".
   */
  public static LogZenmeLioErrors create(int kioskId, long time, boolean rfidErrors, int noTagsCount,
      int blockedCount, int exceptionCount) {
    // The flag and the three counts pass through in getter order, followed by the fixed type.
    return new AutoValue_LogZenmeLioErrors(kioskId, time, rfidErrors, noTagsCount, blockedCount,
        exceptionCount, "LogZenmeLioErrors");
  }

  public static TypeAdapter<LogZenmeLioErrors> typeAdapter(Gson gson) {
    return new AutoValue_LogZenmeLioErrors.GsonTypeAdapter(gson);
  }

  @SerializedName("rfid_errors")
  public abstract boolean getRfidErrors();

  @SerializedName("error_notags_count")
  public abstract int getNoTagsCount();

  @SerializedName("error_blocked_count")
  public abstract int getBlockedCount();

  @SerializedName("error_exception_count")
  public abstract int getExceptionCount();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
