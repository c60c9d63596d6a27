package me.garrotor.app.model.api.log;

import com.google.gson.annotations.SerializedName;

/**
 * What every log sent to the server carries: the kiosk and the time.
 */
public abstract class BaseLogBody {

  @SerializedName("kiosk_id")
  public abstract int getKioskId();

  @SerializedName("time")
  public abstract long getTime();
}
