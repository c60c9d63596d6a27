/*
 * Log record of a door-open timeout, with an elapsed_time number and a fixed type beside kiosk_id
 * and time; typeAdapter returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogDoorPhysicallyOpenedTimeout extends BaseLogBody {

  /**
   * The type is always "LogDoorPhysicallyOpenedTimeout".
   */
  public static LogDoorPhysicallyOpenedTimeout create(int kioskId, long time, long elapsedTime) {
    // elapsedTime precedes the fixed type because getElapsedTime is declared before getType; it is
    // a primitive long, so it can never be null.
    return new AutoValue_LogDoorPhysicallyOpenedTimeout(kioskId, time, elapsedTime, "LogDoorPhysicallyOpenedTimeout");
  }

  public static TypeAdapter<LogDoorPhysicallyOpenedTimeout> typeAdapter(Gson gson) {
    return new AutoValue_LogDoorPhysicallyOpenedTimeout.GsonTypeAdapter(gson);
  }

  @SerializedName("elapsed_time")
  public abstract long getElapsedTime();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
