/*
 * Holds one scanner configuration read from JSON. Each getter is tied to the JSON key named in its
 * @SerializedName. Every value is marked @Nullable, so callers must handle a setting that is not
 * there.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class ScanLogic {

  /**
   * Register this adapter with Gson to read ScanLogic. The Gson passed in goes to the
   * AutoValue_ScanLogic adapter, which also has to read the nested list of AntennaConfiguration.
   */
  public static TypeAdapter<ScanLogic> typeAdapter(Gson gson) {
    return new AutoValue_ScanLogic.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("switching")
  public abstract String getSwitching();

  @Nullable
  @SerializedName("antennae")
  public abstract List<AntennaConfiguration> getAntennasConfiguration();

  @Nullable
  @SerializedName("read_behavior")
  public abstract String getReadBehavior();

  @Nullable
  @SerializedName("tari")
  public abstract String getTari();

  @Nullable
  @SerializedName("blf")
  public abstract String getBlf();

  @Nullable
  @SerializedName("tag_encoding")
  public abstract String getTagEncoding();

  @Nullable
  @SerializedName("q_algorithm")
  public abstract String getQAlgorithm();

  @Nullable
  @SerializedName("session")
  public abstract String getSession();

  @Nullable
  @SerializedName("target")
  public abstract String getTarget();
}
