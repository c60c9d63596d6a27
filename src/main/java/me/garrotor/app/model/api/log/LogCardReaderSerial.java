/*
 * Log record that reports a card reader serial under card_reader_serial, plus a fixed type, beside
 * kiosk_id and time; typeAdapter returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogCardReaderSerial extends BaseLogBody {

  /**
   * The type is always "LogCardReaderSerial".
   */
  public static LogCardReaderSerial create(int kioskId, long time, String serial) {
    // A null serial is accepted, matching the @Nullable getter; the fixed type follows it in
    // getter order.
    return new AutoValue_LogCardReaderSerial(kioskId, time, serial, "LogCardReaderSerial");
  }

  public static TypeAdapter<LogCardReaderSerial> typeAdapter(Gson gson) {
    return new AutoValue_LogCardReaderSerial.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("card_reader_serial")
  public abstract String getSerial();

  @Nullable
  @SerializedName("type")
  public abstract String getType();
}
