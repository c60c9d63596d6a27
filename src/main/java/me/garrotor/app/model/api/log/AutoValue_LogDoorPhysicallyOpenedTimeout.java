/*
 * Maps door-open timeout log records to and from JSON with Gson, carrying a kiosk id, a time, an
 * elapsed time and a type. GsonTypeAdapter.write emits the four properties under fixed keys. Read
 * fills locals, seeded from the adapter's defaults, from whichever keys are present, then builds
 * an AutoValue_LogDoorPhysicallyOpenedTimeout.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogDoorPhysicallyOpenedTimeout extends $AutoValue_LogDoorPhysicallyOpenedTimeout {

  AutoValue_LogDoorPhysicallyOpenedTimeout(
      final int kioskId,
      final long time,
      final long elapsedTime,
      final String type) {
    super(kioskId, time, elapsedTime, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogDoorPhysicallyOpenedTimeout> {

    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    /**
     * time and elapsedTime both go through Long adapters and are written as JSON numbers.
     */
    private final TypeAdapter<Long> elapsedTimeAdapter;
    private final TypeAdapter<String> typeAdapter;

    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    /**
     * An absent or null elapsed_time leaves 0, unless setDefaultElapsedTime set another value
     * before the read.
     */
    private long defaultElapsedTime = 0L;
    private String defaultType = null;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.elapsedTimeAdapter = gson.getAdapter(Long.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }

    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultElapsedTime(long defaultElapsedTime) {
      this.defaultElapsedTime = defaultElapsedTime;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(
        final JsonWriter jsonWriter,
        final LogDoorPhysicallyOpenedTimeout object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      this.kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      this.timeAdapter.write(jsonWriter, object.getTime());
      // The JSON key is elapsed_time while the property is elapsedTime. The read switch uses the
      // same spelling, so both must change together.
      jsonWriter.name("elapsed_time");
      this.elapsedTimeAdapter.write(jsonWriter, object.getElapsedTime());
      jsonWriter.name("type");
      this.typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogDoorPhysicallyOpenedTimeout read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and returns null, so no instance is built.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = this.defaultKioskId;
      long time = this.defaultTime;
      long elapsedTime = this.defaultElapsedTime;
      String type = this.defaultType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped, which keeps the primitive long and int locals from being
        // assigned an unboxed null.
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
          case "elapsed_time": {
            elapsedTime = this.elapsedTimeAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = this.typeAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped along with any nested value. A repeated known key keeps its
          // last value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // For example, {"time":100,"elapsed_time":30} with default settings gives kioskId 0, time
      // 100, elapsedTime 30 and type null. endObject consumes the closing brace before the
      // instance is built.
      jsonReader.endObject();
      return new AutoValue_LogDoorPhysicallyOpenedTimeout(kioskId, time, elapsedTime, type);
    }
  }
}
