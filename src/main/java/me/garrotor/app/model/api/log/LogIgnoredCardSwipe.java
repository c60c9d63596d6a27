/*
 * Log record of an ignored card swipe, with a reason string and a fixed type beside kiosk_id and
 * time; typeAdapter returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogIgnoredCardSwipe extends BaseLogBody {

  /**
   * The type is always "LogIgnoredCardSwipe".
   */
  public static LogIgnoredCardSwipe create(int kioskId, long time, String reason) {
    // The reason goes in before the fixed type, matching getter order, and a null reason is
    // accepted.
    return new AutoValue_LogIgnoredCardSwipe(kioskId, time, reason, "LogIgnoredCardSwipe");
  }

  public static TypeAdapter<LogIgnoredCardSwipe> typeAdapter(Gson gson) {
    return new AutoValue_LogIgnoredCardSwipe.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("reason")
  public abstract String getReason();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
