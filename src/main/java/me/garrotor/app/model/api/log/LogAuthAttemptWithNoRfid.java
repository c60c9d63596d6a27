package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LogAuthAttemptWithNoRfid extends BaseLogBody {

  public abstract String getType();
}
