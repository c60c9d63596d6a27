/*
 * Holds an immutable JSON record that pairs a tag EPC with an averaged reading and the number of
 * reads behind that average. Only the EPC may be null; the average and the count are primitives.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class ApiTagTemperatureMeasurement {

  public static TypeAdapter<ApiTagTemperatureMeasurement> typeAdapter(Gson gson) {
    return new AutoValue_ApiTagTemperatureMeasurement.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("epc")
  public abstract String getEpc();

  @SerializedName("read_avg")
  public abstract double getReadAverage();

  @SerializedName("read_count")
  public abstract int getReadCount();
}
