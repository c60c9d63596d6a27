/*
 * Log record with a fixed type and a status string beside kiosk_id and time; typeAdapter returns
 * the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogSyviviaCheck extends BaseLogBody {

  /**
   * The type is always "LogSyviviaCheck".
   */
  public static LogSyviviaCheck create(int kioskId, long time, String status) {
    // The type comes before status because getType is declared before getStatus, and a null status
    // is accepted.
    return new AutoValue_LogSyviviaCheck(kioskId, time, "LogSyviviaCheck", status);
  }

  public static TypeAdapter<LogSyviviaCheck> typeAdapter(Gson gson) {
    return new AutoValue_LogSyviviaCheck.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("type")
  public abstract String getType();

  @Nullable
  @SerializedName("status")
  public abstract String getStatus();
}
