/*
 * Log record with restart_reason and type strings beside kiosk_id and time. No factory is
 * declared, so in this file the GsonTypeAdapter that typeAdapter returns is the only way to build
 * one.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogAppRestartReason extends BaseLogBody {

  public static TypeAdapter<LogAppRestartReason> typeAdapter(Gson gson) {
    return new AutoValue_LogAppRestartReason.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("restart_reason")
  public abstract String getAppRestartReason();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
