/*
 * Log record with error and type strings beside kiosk_id and time. No factory is declared, so this
 * file offers only the GsonTypeAdapter that typeAdapter returns.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogRestartGcm extends BaseLogBody {

  public static TypeAdapter<LogRestartGcm> typeAdapter(Gson gson) {
    return new AutoValue_LogRestartGcm.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("error")
  public abstract String getError();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
