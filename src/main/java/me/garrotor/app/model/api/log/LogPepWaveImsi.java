/*
 * Log record with pepwave_sim_imsis and pepwave_current_sim_imsi strings, a pepwave_imsis set of
 * strings and a type, beside kiosk_id and time; no factory is declared, only typeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Set;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogPepWaveImsi extends BaseLogBody {

  public static TypeAdapter<LogPepWaveImsi> typeAdapter(Gson gson) {
    return new AutoValue_LogPepWaveImsi.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("pepwave_sim_imsis")
  public abstract String getPepWaveSimImsis();

  @Nullable
  @SerializedName("pepwave_current_sim_imsi")
  public abstract String getPepWaveCurrentSimImsi();

  /**
   * Unlike the two string fields above, this field is a Set, so it holds no duplicates.
   */
  @Nullable
  @SerializedName("pepwave_imsis")
  public abstract Set<String> getPepWaveImsis();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
