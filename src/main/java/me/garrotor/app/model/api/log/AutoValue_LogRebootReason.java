/*
 * Converts reboot-reason log records to and from JSON with Gson and defines the concrete value
 * class that read() returns. The nested adapter resolves four delegates once. write() emits
 * kiosk_id, time, reboot_reason and type every time. read() fills each value from its configured
 * default and replaces it only when a matching non-null key appears.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("unused")
final class AutoValue_LogRebootReason extends $AutoValue_LogRebootReason {

  /**
   * Package-private; the argument order here must match the call at the end of read().
   */
  AutoValue_LogRebootReason(
      final int kioskId,
      final long time,
      final String rebootReason,
      final String type) {
    super(kioskId, time, rebootReason, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogRebootReason> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> rebootReasonAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * These defaults are read-side only: a missing or null key keeps them. With no setters called,
     * {"type":"x"} reads as kiosk id 0, time 0, null reboot reason and type x.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultRebootReason = null;
    private String defaultType = null;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.rebootReasonAdapter = gson.getAdapter(String.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }

    /**
     * Setters return the adapter itself, so defaults can be chained. Later reads on this instance
     * see the new values.
     */
    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultRebootReason(String defaultRebootReason) {
      this.defaultRebootReason = defaultRebootReason;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogRebootReason object) throws IOException {
      // A null record is written as the JSON null literal, and read() turns it back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("reboot_reason");
      rebootReasonAdapter.write(jsonWriter, object.getRebootReason());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogRebootReason read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String rebootReason = defaultRebootReason;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored, keeping the default. This avoids unboxing a null
        // Integer or Long into kioskId or time.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "kiosk_id": {
            kioskId = kioskIdAdapter.read(jsonReader);
            break;
          }
          case "time": {
            time = timeAdapter.read(jsonReader);
            break;
          }
          case "reboot_reason": {
            rebootReason = rebootReasonAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped with their whole value. A known key that repeats keeps its
          // last non-null value.
          default: {
            jsonReader.skipValue();
            break;
          }}
      }
      jsonReader.endObject();
      return new AutoValue_LogRebootReason(kioskId, time, rebootReason, type);
    }
  }
}
