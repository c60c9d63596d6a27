/*
 * Converts LogAppRestartReason values to and from a JSON object with the keys kiosk_id, time,
 * restart_reason and type. The adapter's write emits the four keys in a fixed order. Its read
 * starts from per-instance defaults, takes only non-null values, skips keys it does not know, and
 * builds the concrete value at the end.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value that read returns; it forwards all four values to the superclass.
 */
final class AutoValue_LogAppRestartReason extends $AutoValue_LogAppRestartReason {

  AutoValue_LogAppRestartReason(
      final int kioskId,
      final long time,
      final String appRestartReason,
      final String type) {
    super(kioskId, time, appRestartReason, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogAppRestartReason> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> appRestartReasonAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * When a key is missing or null, read uses these values, which setters can replace for all
     * later reads.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultAppRestartReason = null;
    private String defaultType = null;

    public GsonTypeAdapter(final Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.appRestartReasonAdapter = gson.getAdapter(String.class);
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

    public GsonTypeAdapter setDefaultAppRestartReason(String defaultAppRestartReason) {
      this.defaultAppRestartReason = defaultAppRestartReason;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final LogAppRestartReason object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      // The property appRestartReason goes under the key "restart_reason", not
      // "app_restart_reason"; the read case below uses the same key, so the two must change
      // together.
      jsonWriter.name("restart_reason");
      appRestartReasonAdapter.write(jsonWriter, object.getAppRestartReason());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogAppRestartReason read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String appRestartReason = defaultAppRestartReason;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so {"type":null} keeps defaultType rather than
        // null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "kiosk_id": {
            // Null was filtered out above, so intValue is safe to call here; a value the Integer
            // adapter cannot read as a number makes read throw.
            kioskId = kioskIdAdapter.read(jsonReader).intValue();
            break;
          }
          case "time": {
            time = timeAdapter.read(jsonReader).longValue();
            break;
          }
          // Input that uses "app_restart_reason" lands in the default branch and is skipped,
          // leaving appRestartReason at its default.
          case "restart_reason": {
            appRestartReason = appRestartReasonAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          default: {
            // Skips an unknown key's whole value, nested structures included, so that reading
            // carries on at the next key.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LogAppRestartReason(kioskId, time, appRestartReason, type);
    }

  }
}
