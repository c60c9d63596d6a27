/*
 * Log record carrying a body string and an auth_status string plus a fixed type, beside kiosk_id
 * and time; typeAdapter returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogCardAuth extends BaseLogBody {

  /**
   * The type is always "LogCardAuth".
   */
  public static LogCardAuth create(int kioskId, long time, String body, String authStatus) {
    // Arguments go to the subclass in getter order: body, then authStatus, then the fixed type.
    // Either string may be null.
    return new AutoValue_LogCardAuth(kioskId, time, body, authStatus, "LogCardAuth");
  }

  public static TypeAdapter<LogCardAuth> typeAdapter(Gson gson) {
    return new AutoValue_LogCardAuth.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("body")
  public abstract String getBody();

  @Nullable
  @SerializedName("auth_status")
  public abstract String getAuthStatus();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
