/*
 * Log record of a reboot, with a reboot_reason string and a fixed type beside kiosk_id and time;
 * typeAdapter returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogRebootReason extends BaseLogBody {

  /**
   * The type is always "LogRebootReason".
   */
  public static LogRebootReason create(int kioskId, long time, String rebootReason) {
    // The reason goes in before the fixed type, matching getter order, and a null reason is
    // accepted.
    return new AutoValue_LogRebootReason(kioskId, time, rebootReason, "LogRebootReason");
  }

  public static TypeAdapter<LogRebootReason> typeAdapter(Gson gson) {
    return new AutoValue_LogRebootReason.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("reboot_reason")
  public abstract String getRebootReason();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
