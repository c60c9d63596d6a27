/*
 * Converts a check-status log record to and from a JSON object with the keys kiosk_id, time, type
 * and status. The nested adapter uses Gson's adapters for Integer, Long and String, taken from the
 * Gson instance passed in. Writing emits the getters' values under those keys. Reading builds the
 * record from defaults overridden by each non-null key present, then calls the package-private
 * constructor. Defaults can be changed through chained setters and take effect from the next read.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogSyviviaCheck extends $AutoValue_LogSyviviaCheck {
  AutoValue_LogSyviviaCheck(
      final int kioskId,
      final long time,
      final String type,
      final String status) {
    super(kioskId, time, type, status);
  }

  /**
   * Per-field adapters are fixed at construction, while the default values stay settable.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<LogSyviviaCheck> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> statusAdapter;
    /**
     * Fallbacks for missing or null keys, starting at 0, 0L, null and null.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultType = null;
    private String defaultStatus = null;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.typeAdapter = gson.getAdapter(String.class);
      this.statusAdapter = gson.getAdapter(String.class);
    }

    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    /**
     * Returns this for chaining; a read already in progress has copied the old default and does
     * not see this change.
     */
    public GsonTypeAdapter setDefaultStatus(String defaultStatus) {
      this.defaultStatus = defaultStatus;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogSyviviaCheck object) throws IOException {
      // A null record is written as a JSON null, which read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Here type comes before status, matching the constructor's order rather than the other log
      // records, where type is last.
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("status");
      statusAdapter.write(jsonWriter, object.getStatus());
      jsonWriter.endObject();
    }

    @Override
    public LogSyviviaCheck read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start at the defaults, so {"status":"ok"} alone gives kiosk 0, time 0, a null type
      // and status "ok".
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String type = defaultType;
      String status = defaultStatus;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit JSON nulls are consumed and ignored, so the defaults survive and kioskId and
        // time are never unboxed from null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "kiosk_id": {
            kioskId = kioskIdAdapter.read(jsonReader);
            continue;
          }
          case "time": {
            time = timeAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            continue;
          }
          case "status": {
            // If status appears twice, the later value wins.
            status = statusAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Unrecognised keys are skipped, including nested objects and arrays.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The arguments follow the constructor's order, with type before status; both are Strings,
      // so swapping them would compile but exchange the values.
      return new AutoValue_LogSyviviaCheck(kioskId, time, type, status);
    }
  }
}
