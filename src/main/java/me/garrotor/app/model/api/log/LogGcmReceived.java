/*
 * Log record of a received message, holding gcm_message_id, gcm_serial, gcm_sent_time,
 * gcm_message, gcm_payload, kiosk_serial and type, plus whether and why the message was ignored,
 * beside kiosk_id and time. No factory is declared; typeAdapter returns the AutoValue subclass's
 * GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogGcmReceived extends BaseLogBody {

  public static TypeAdapter<LogGcmReceived> typeAdapter(Gson gson) {
    return new AutoValue_LogGcmReceived.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("gcm_message_id")
  public abstract String getGcmMessageId();

  @Nullable
  @SerializedName("gcm_serial")
  public abstract String getGcmSerial();

  @SerializedName("gcm_sent_time")
  public abstract long getGcmSentTime();

  @Nullable
  @SerializedName("gcm_message")
  public abstract String getGcmMessage();

  @Nullable
  @SerializedName("gcm_payload")
  public abstract String getGcmPayload();

  @Nullable
  @SerializedName("ignored")
  public abstract Boolean isIgnored();

  @Nullable
  @SerializedName("ignored_reason")
  public abstract String getIgnoredReason();

  @Nullable
  @SerializedName("kiosk_serial")
  public abstract String getKioskSerial();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
