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
public abstract class LogConnectedToDynaFlex extends BaseLogBody {

  /**
   * The type is always "LogConnectedToDynaFlex".
   */
  public static LogConnectedToDynaFlex create(int kioskId, long time, int retryCount) {
    // The type comes before retryCount because getType is declared before getRetryCount;
    // retryCount is a primitive int, so it can never be null.
    return new AutoValue_LogConnectedToDynaFlex(kioskId, time, "LogConnectedToDynaFlex", retryCount);
  }

  public static TypeAdapter<LogConnectedToDynaFlex> typeAdapter(Gson gson) {
    return new AutoValue_LogConnectedToDynaFlex.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("type")
  public abstract String getType();

  @SerializedName("retry_count")
  public abstract int getRetryCount();
}
