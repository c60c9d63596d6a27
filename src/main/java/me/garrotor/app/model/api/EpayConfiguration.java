/*
 * Holds the ePay settings delivered in the login response under the epay key: a terminal id and a
 * list of host strings. Both are nullable, so a missing key yields null rather than an empty
 * value.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class EpayConfiguration {

  public static TypeAdapter<EpayConfiguration> typeAdapter(Gson gson) {
    return new AutoValue_EpayConfiguration.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("terminal_id")
  public abstract String getTerminalId();

  @Nullable
  @SerializedName("hosts")
  public abstract List<String> getHosts();
}
