/*
 * Log record holding the anr and anr_reason strings beside kiosk_id and time, with no type field.
 * create passes the four values to the AutoValue subclass in getter order, and typeAdapter returns
 * that subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogAppNotRespond extends BaseLogBody {

  public static LogAppNotRespond create(int kioskId, long time, String anr, String anrReason) {
    return new AutoValue_LogAppNotRespond(kioskId, time, anr, anrReason);
  }

  public static TypeAdapter<LogAppNotRespond> typeAdapter(Gson gson) {
    return new AutoValue_LogAppNotRespond.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("anr")
  public abstract String getAnr();

  @Nullable
  @SerializedName("anr_reason")
  public abstract String getAnrReason();
}
