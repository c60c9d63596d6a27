/*
 * Log record of a hardware failure, with an error string and a fixed type beside kiosk_id and
 * time; typeAdapter returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogHardwareFailure extends BaseLogBody {

  /**
   * The type is always "LogHardwareFailure".
   */
  public static LogHardwareFailure create(int kioskId, long time, String error) {
    // The error text goes in before the fixed type, matching getter order, and a null error is
    // accepted.
    return new AutoValue_LogHardwareFailure(kioskId, time, error, "LogHardwareFailure");
  }

  public static TypeAdapter<LogHardwareFailure> typeAdapter(Gson gson) {
    return new AutoValue_LogHardwareFailure.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("error")
  public abstract String getError();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
