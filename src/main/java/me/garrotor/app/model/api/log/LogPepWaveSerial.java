/*
 * Log record with a pepwave_serial_number string and a type beside kiosk_id and time. No factory
 * is declared, so in this file instances come only from the GsonTypeAdapter that typeAdapter
 * returns.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogPepWaveSerial extends BaseLogBody {

  public static TypeAdapter<LogPepWaveSerial> typeAdapter(Gson gson) {
    return new AutoValue_LogPepWaveSerial.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("pepwave_serial_number")
  public abstract String getSerial();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
