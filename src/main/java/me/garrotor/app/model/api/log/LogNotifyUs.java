/*
 * Log record with screen_name, error_code and type strings beside kiosk_id and time; typeAdapter
 * returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogNotifyUs extends BaseLogBody {

  public static LogNotifyUs create(int kioskId, long time, String screenName, String errorCode, String type) {
    // Unlike most factories in this package, this one takes the type string from the caller, and
    // all three strings may be null.
    return new AutoValue_LogNotifyUs(kioskId, time, screenName, errorCode, type);
  }

  public static TypeAdapter<LogNotifyUs> typeAdapter(Gson gson) {
    return new AutoValue_LogNotifyUs.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("screen_name")
  public abstract String getScreenName();

  @Nullable
  @SerializedName("error_code")
  public abstract String getErrorCode();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
