package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogAuthAttempt extends BaseLogBody {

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
