/*
 * Log record of one sign-in attempt, with account, error and password_hash strings and a fixed
 * type beside kiosk_id and time. typeAdapter returns the AutoValue subclass's GsonTypeAdapter for
 * these keys.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogAuthAttempt extends BaseLogBody {

  /**
   * The type is always "LogAuthAttempt"; error is null for a granted sign-in.
   */
  public static LogAuthAttempt create(int kioskId, long time, String account, String error, String passwordHash) {
    // The subclass constructor follows getter order, so the fixed type goes between error and
    // passwordHash; moving a getter would change this order.
    return new AutoValue_LogAuthAttempt(kioskId, time, account, error, "LogAuthAttempt", passwordHash);
  }

  public static TypeAdapter<LogAuthAttempt> typeAdapter(Gson gson) {
    return new AutoValue_LogAuthAttempt.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("account")
  public abstract String getAccount();

  @Nullable
  @SerializedName("error")
  public abstract String getError();

  @Nullable
  @SerializedName("type")
  public abstract String getType();

  @Nullable
  @SerializedName("password_hash")
  public abstract String getPasswordHash();
}
