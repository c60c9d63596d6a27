/*
 * Log record of the ePay settings, with epay_terminal_id and epay_host strings and a fixed type
 * beside kiosk_id and time; typeAdapter returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogEpayConfiguration extends BaseLogBody {

  /**
   * The type is always "LogEpayConfiguration".
   */
  public static LogEpayConfiguration create(int kioskId, long time, String terminalId, String host) {
    // Arguments follow getter order, terminalId then host, with the fixed type last; either string
    // may be null.
    return new AutoValue_LogEpayConfiguration(kioskId, time, terminalId, host, "LogEpayConfiguration");
  }

  public static TypeAdapter<LogEpayConfiguration> typeAdapter(Gson gson) {
    return new AutoValue_LogEpayConfiguration.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("epay_terminal_id")
  public abstract String getTerminalId();

  @Nullable
  @SerializedName("epay_host")
  public abstract String getHost();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
