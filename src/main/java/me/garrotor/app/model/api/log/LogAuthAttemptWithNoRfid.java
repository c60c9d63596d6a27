/*
 * Log record with just a type key beyond kiosk_id and time; no factory or Gson adapter is declared
 * here.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class LogAuthAttemptWithNoRfid extends BaseLogBody {

  @SerializedName("type")
  public abstract String getType();
}
