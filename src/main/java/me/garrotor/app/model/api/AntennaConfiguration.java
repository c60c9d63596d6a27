/*
 * Describes one antenna's JSON settings as an AutoValue type. Each abstract getter is tied to a
 * snake_case JSON key by @SerializedName. Gson handles the type through the adapter from
 * typeAdapter. All values are boxed and nullable, so an absent value can be null instead of zero.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class AntennaConfiguration {

  /**
   * Makes a new AutoValue_AntennaConfiguration.GsonTypeAdapter on every call and passes the given
   * Gson along to it.
   */
  public static TypeAdapter<AntennaConfiguration> typeAdapter(Gson gson) {
    return new AutoValue_AntennaConfiguration.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("antenna_id")
  public abstract Integer getAntennaId();

  @Nullable
  @SerializedName("read_power")
  public abstract Integer getReadPower();

  @Nullable
  @SerializedName("frequencies")
  public abstract List<Integer> getFrequencies();

  /**
   * The JSON key rf_on_ms feeds getReadOnMs, and rf_off_ms likewise feeds getReadOffMs: renaming a
   * getter leaves the JSON keys unchanged, while editing a key string changes the wire format.
   */
  @Nullable
  @SerializedName("rf_on_ms")
  public abstract Integer getReadOnMs();

  @Nullable
  @SerializedName("rf_off_ms")
  public abstract Integer getReadOffMs();
}
