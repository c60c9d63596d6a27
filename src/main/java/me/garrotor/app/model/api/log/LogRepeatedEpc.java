/*
 * Log record of a repeated EPC reading, with a repeated_epc string, a reading_cycle number and a
 * fixed type beside kiosk_id and time; typeAdapter returns the AutoValue subclass's
 * GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogRepeatedEpc extends BaseLogBody {

  /**
   * The type is always "LogRepeatedEpc".
   */
  public static LogRepeatedEpc create(int kioskId, long time, String repeatedEpc, long readingCycle) {
    // Arguments follow getter order, repeatedEpc then readingCycle, with the fixed type last;
    // readingCycle is a primitive long, so it is never null.
    return new AutoValue_LogRepeatedEpc(kioskId, time, repeatedEpc, readingCycle, "LogRepeatedEpc");
  }

  public static TypeAdapter<LogRepeatedEpc> typeAdapter(Gson gson) {
    return new AutoValue_LogRepeatedEpc.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("repeated_epc")
  public abstract String getRepeatedEpc();

  @SerializedName("reading_cycle")
  public abstract long getReadingCycle();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
