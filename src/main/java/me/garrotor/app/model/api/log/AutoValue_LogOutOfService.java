/*
 * Converts an out-of-service log record to and from a JSON object with the keys kiosk_id, time,
 * error_code and type. The nested adapter asks the Gson instance for one adapter per field and
 * uses them in both directions. Writing follows a fixed key order. Reading tolerates any order,
 * unknown keys and nulls, falling back to settable defaults for whatever is absent. The defaults
 * are the only mutable state, and a read uses the values they hold when it starts.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogOutOfService extends $AutoValue_LogOutOfService {
  AutoValue_LogOutOfService(
      final int kioskId,
      final long time,
      final String errorCode,
      final String type) {
    super(kioskId, time, errorCode, type);
  }

  /**
   * Gson adapter for LogOutOfService that maps camelCase getters to snake_case JSON keys.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<LogOutOfService> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> errorCodeAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * Used for keys the input lacks or sets to null; they start at 0, 0L, null and null.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultErrorCode = null;
    private String defaultType = null;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.errorCodeAdapter = gson.getAdapter(String.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }

    /**
     * Setters return this for chaining and change behaviour only for later read calls.
     */
    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultErrorCode(String defaultErrorCode) {
      this.defaultErrorCode = defaultErrorCode;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogOutOfService object) throws IOException {
      // A null record is written as a JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      // A null error code reaches the writer as a null value, which it emits or drops according to
      // its serializeNulls setting.
      jsonWriter.name("error_code");
      errorCodeAdapter.write(jsonWriter, object.getErrorCode());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogOutOfService read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // With no setter calls, {"type":"x"} produces kiosk 0, time 0, a null error code and type
      // "x".
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String errorCode = defaultErrorCode;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, keeping the default and sparing the primitive
        // locals a null unboxing.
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
            // Read through Gson's Long adapter, so a fractional number such as 1.5 makes it throw
            // rather than round.
            time = timeAdapter.read(jsonReader);
            continue;
          }
          case "error_code": {
            errorCode = errorCodeAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Keys this record does not know are skipped along with any nested value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The record's field order, kioskId, time, errorCode, type, matches the constructor; the two
      // Strings must not be swapped.
      return new AutoValue_LogOutOfService(kioskId, time, errorCode, type);
    }
  }
}
