/*
 * Log record with error_code and type strings beside kiosk_id and time. No factory is declared, so
 * the GsonTypeAdapter that typeAdapter returns is this file's only way to obtain one.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogOutOfService extends BaseLogBody {

  public static TypeAdapter<LogOutOfService> typeAdapter(Gson gson) {
    return new AutoValue_LogOutOfService.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("error_code")
  public abstract String getErrorCode();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
