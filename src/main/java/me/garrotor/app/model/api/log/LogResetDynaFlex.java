/*
 * Log record with a fixed type and a retry_count number beside kiosk_id and time; typeAdapter
 * returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogResetDynaFlex extends BaseLogBody {

  /**
   * The type is always "LogResetDynaFlex".
   */
  public static LogResetDynaFlex create(int kioskId, long time, int retryCount) {
    // The type comes before retryCount because getType is declared before getRetryCount;
    // retryCount is a primitive int, so it cannot be null.
    return new AutoValue_LogResetDynaFlex(kioskId, time, "LogResetDynaFlex", retryCount);
  }

  public static TypeAdapter<LogResetDynaFlex> typeAdapter(Gson gson) {
    return new AutoValue_LogResetDynaFlex.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("type")
  public abstract String getType();

  @SerializedName("retry_count")
  public abstract int getRetryCount();
}
