/*
 * Log record of a door event, with a caller-chosen type, a sensor_tripped number and a retry_count
 * beside kiosk_id and time; typeAdapter returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogDoorEvent extends BaseLogBody {

  public static LogDoorEvent create(int kioskId, long time, String type, long sensorTripped) {
    // The trailing 0 is the retry count, so create offers no way to set any other count.
    return new AutoValue_LogDoorEvent(kioskId, time, type, sensorTripped, 0);
  }

  public static TypeAdapter<LogDoorEvent> typeAdapter(Gson gson) {
    return new AutoValue_LogDoorEvent.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("type")
  public abstract String getType();

  @SerializedName("sensor_tripped")
  public abstract long getSensorTripped();

  @SerializedName("retry_count")
  public abstract int getRetryCount();
}
