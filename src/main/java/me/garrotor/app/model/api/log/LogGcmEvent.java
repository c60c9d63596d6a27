/*
 * Log record with gcm_event, gcm_id and type strings beside kiosk_id and time. No factory is
 * declared, so this file builds instances only through the GsonTypeAdapter that typeAdapter
 * returns.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogGcmEvent extends BaseLogBody {

  public static TypeAdapter<LogGcmEvent> typeAdapter(Gson gson) {
    return new AutoValue_LogGcmEvent.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("gcm_event")
  public abstract String getGcmEvent();

  @Nullable
  @SerializedName("gcm_id")
  public abstract String getGcmId();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
