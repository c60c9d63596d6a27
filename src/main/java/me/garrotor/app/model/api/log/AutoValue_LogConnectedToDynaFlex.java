/*
 * Maps its log record to and from JSON objects with Gson, carrying a kiosk id, a time, a type and
 * a retry count. GsonTypeAdapter.write emits the four properties in a fixed order under snake_case
 * keys. Read walks the object's keys in any order and fills locals that start from the adapter's
 * defaults. It then builds a new AutoValue_LogConnectedToDynaFlex from them.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogConnectedToDynaFlex extends $AutoValue_LogConnectedToDynaFlex {

  AutoValue_LogConnectedToDynaFlex(
      final int kioskId,
      final long time,
      final String type,
      final int retryCount) {
    super(kioskId, time, type, retryCount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogConnectedToDynaFlex> {

    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<Integer> retryCountAdapter;

    /**
     * Defaults used by read for keys that are absent or null. The retry count starts at 0 unless
     * setDefaultRetryCount changes it, and each setter affects every later read on this instance.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultType = null;
    private int defaultRetryCount = 0;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.typeAdapter = gson.getAdapter(String.class);
      // Both int properties get an Integer adapter from Gson. Write boxes the int getters, and
      // read unboxes the adapter's result into the int locals.
      this.retryCountAdapter = gson.getAdapter(Integer.class);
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

    public GsonTypeAdapter setDefaultRetryCount(int defaultRetryCount) {
      this.defaultRetryCount = defaultRetryCount;
      return this;
    }

    @Override
    public void write(
        final JsonWriter jsonWriter,
        final LogConnectedToDynaFlex object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      this.kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      this.timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("type");
      this.typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("retry_count");
      this.retryCountAdapter.write(jsonWriter, object.getRetryCount());
      jsonWriter.endObject();
    }

    @Override
    public LogConnectedToDynaFlex read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = this.defaultKioskId;
      long time = this.defaultTime;
      String type = this.defaultType;
      int retryCount = this.defaultRetryCount;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed so it never overwrites a default. Without this, the Integer
        // adapter would return null and unboxing it into kioskId or retryCount would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "kiosk_id": {
            kioskId = this.kioskIdAdapter.read(jsonReader);
            continue;
          }
          case "time": {
            time = this.timeAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = this.typeAdapter.read(jsonReader);
            continue;
          }
          case "retry_count": {
            retryCount = this.retryCountAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped whole, nested objects included, so extra fields in the input
          // don't stop parsing. A repeated known key keeps its last value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consuming the closing brace leaves the reader just past this object. For example,
      // {"retry_count":2,"time":5} with default settings yields kioskId 0, time 5, type null and
      // retryCount 2.
      jsonReader.endObject();
      return new AutoValue_LogConnectedToDynaFlex(kioskId, time, type, retryCount);
    }
  }
}
