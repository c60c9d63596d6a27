/*
 * Serializes LogRestartGcm to a JSON object holding kiosk_id, time, error and type, and parses
 * such objects back. It uses the nested Gson adapter and the concrete subclass that adapter
 * constructs. Delegate adapters come from Gson once per adapter instance. read starts from
 * settable fallbacks, lets non-null JSON values override them, skips other keys, and builds the
 * value at the end of the object.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogRestartGcm extends $AutoValue_LogRestartGcm {

  AutoValue_LogRestartGcm(
      final int kioskId,
      final long time,
      final String error,
      final String type) {
    super(kioskId, time, error, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogRestartGcm> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    /**
     * Both string fields use a String adapter obtained from Gson, so the error text passes through
     * as given.
     */
    private final TypeAdapter<String> errorAdapter;
    private final TypeAdapter<String> typeAdapter;
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    /**
     * Fallback for a missing or null error key. It stays null unless setDefaultError is called
     * before reading.
     */
    private String defaultError = null;
    private String defaultType = null;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.errorAdapter = gson.getAdapter(String.class);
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

    public GsonTypeAdapter setDefaultError(String defaultError) {
      this.defaultError = defaultError;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogRestartGcm object) throws IOException {
      // For a null value, writes a JSON null and stops.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("error");
      // A null error still produces the error key, with its value left to the String adapter.
      errorAdapter.write(jsonWriter, object.getError());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogRestartGcm read(JsonReader jsonReader) throws IOException {
      // A top-level null is consumed so the caller sees the reader past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String error = defaultError;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // For example, {"error":null,"kiosk_id":2} leaves error at its fallback and sets kioskId
        // to 2.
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
          case "error": {
            error = errorAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            continue;
          }
          // Any other key is skipped. This case has no continue, but control falls out of the
          // switch and the loop moves on anyway.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Fields whose keys never appeared carry their fallback values into the new object.
      return new AutoValue_LogRestartGcm(kioskId, time, error, type);
    }
  }
}
