/*
 * Log record carrying a list of ManagerData under the key data, plus a fixed type, beside kiosk_id
 * and time; typeAdapter returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

import me.garrotor.app.model.ManagerData;

@AutoValue
public abstract class LogNewManagerData extends BaseLogBody {

  /**
   * The type is always "LogNewManagerData".
   */
  public static LogNewManagerData create(int kioskId, long time, List<ManagerData> data) {
    // The fixed type comes before data because getType is declared before getData, and a null list
    // is accepted.
    return new AutoValue_LogNewManagerData(kioskId, time, "LogNewManagerData", data);
  }

  public static TypeAdapter<LogNewManagerData> typeAdapter(Gson gson) {
    return new AutoValue_LogNewManagerData.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("type")
  public abstract String getType();

  @Nullable
  @SerializedName("data")
  public abstract List<ManagerData> getData();
}
