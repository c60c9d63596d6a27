/*
 * Converts door event log records to and from JSON through Gson, carrying a kiosk id, a time, a
 * type, a sensor-tripped value and a retry count. The nested GsonTypeAdapter writes each property
 * under a fixed snake_case key, in the order they are declared. Read starts every property at a
 * configurable default and overwrites it from matching non-null keys. It then passes the result to
 * the AutoValue_LogDoorEvent constructor.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogDoorEvent extends $AutoValue_LogDoorEvent {

  AutoValue_LogDoorEvent(
      final int kioskId,
      final long time,
      final String type,
      final long sensorTripped,
      final int retryCount) {
    super(kioskId, time, type, sensorTripped, retryCount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogDoorEvent> {

    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * sensorTripped is a long, not a boolean, so it is read and written through the Long adapter
     * as a JSON number.
     */
    private final TypeAdapter<Long> sensorTrippedAdapter;
    private final TypeAdapter<Integer> retryCountAdapter;

    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultType = null;
    /**
     * These defaults apply to every later read on this adapter. Each setter returns the adapter,
     * so several can be chained before it is used.
     */
    private long defaultSensorTripped = 0L;
    private int defaultRetryCount = 0;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.typeAdapter = gson.getAdapter(String.class);
      this.sensorTrippedAdapter = gson.getAdapter(Long.class);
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

    public GsonTypeAdapter setDefaultSensorTripped(long defaultSensorTripped) {
      this.defaultSensorTripped = defaultSensorTripped;
      return this;
    }

    public GsonTypeAdapter setDefaultRetryCount(int defaultRetryCount) {
      this.defaultRetryCount = defaultRetryCount;
      return this;
    }

    @Override
    public void write(
        final JsonWriter jsonWriter,
        final LogDoorEvent object) throws IOException {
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
      jsonWriter.name("sensor_tripped");
      this.sensorTrippedAdapter.write(jsonWriter, object.getSensorTripped());
      jsonWriter.name("retry_count");
      this.retryCountAdapter.write(jsonWriter, object.getRetryCount());
      jsonWriter.endObject();
    }

    @Override
    public LogDoorEvent read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields null, matching write, which emits null for a
      // null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = this.defaultKioskId;
      long time = this.defaultTime;
      String type = this.defaultType;
      long sensorTripped = this.defaultSensorTripped;
      int retryCount = this.defaultRetryCount;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Nulls are consumed before the switch, so a null sensor_tripped or retry_count can't
        // reach the long or int locals through unboxing; the default stays instead.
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
          case "sensor_tripped": {
            sensorTripped = this.sensorTrippedAdapter.read(jsonReader);
            continue;
          }
          case "retry_count": {
            retryCount = this.retryCountAdapter.read(jsonReader);
            continue;
          }
          // Unrecognised keys are skipped. The continue in each case above restarts the while
          // loop, and this branch falls out of the switch to the same place.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"kiosk_id":3,"sensor_tripped":1700,"type":"open"} with default settings
      // yields kioskId 3, time 0, type "open", sensorTripped 1700 and retryCount 0.
      return new AutoValue_LogDoorEvent(kioskId, time, type, sensorTripped, retryCount);
    }
  }
}
