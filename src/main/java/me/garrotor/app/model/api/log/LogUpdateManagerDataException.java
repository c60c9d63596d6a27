/*
 * Log record with type, reason and exception_body strings beside kiosk_id and time. No factory is
 * declared, so this file offers only the GsonTypeAdapter that typeAdapter returns.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogUpdateManagerDataException extends BaseLogBody {

  public static TypeAdapter<LogUpdateManagerDataException> typeAdapter(Gson gson) {
    return new AutoValue_LogUpdateManagerDataException.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("type")
  public abstract String getType();

  @Nullable
  @SerializedName("reason")
  public abstract String getReason();

  @Nullable
  @SerializedName("exception_body")
  public abstract String getExceptionBody();
}
