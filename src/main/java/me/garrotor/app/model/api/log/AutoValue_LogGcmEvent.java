/*
 * Represents one gcm event log entry with a kiosk id, a time, the event, the gcm id and a type,
 * and serialises it to and from JSON with a Gson TypeAdapter. The constructor obtains one adapter
 * per field from Gson. write walks the getters in a fixed order, and read fills locals seeded from
 * adapter-held defaults before passing them to the record constructor. Defaults set through the
 * chained setters apply to every read made afterwards on that adapter instance.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogGcmEvent extends $AutoValue_LogGcmEvent {
  AutoValue_LogGcmEvent(
      final int kioskId,
      final long time,
      final String gcmEvent,
      final String gcmId,
      final String type) {
    super(kioskId, time, gcmEvent, gcmId, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogGcmEvent> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> gcmEventAdapter;
    private final TypeAdapter<String> gcmIdAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * Starting values for read. A member that is missing or null leaves the matching field at
     * these values, which are 0, 0L and null until a setter is called.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultGcmEvent = null;
    private String defaultGcmId = null;
    private String defaultType = null;

    public GsonTypeAdapter(final Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.gcmEventAdapter = gson.getAdapter(String.class);
      this.gcmIdAdapter = gson.getAdapter(String.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }

    /**
     * Returns this so that several defaults can be set in one expression. The value set here is
     * used by each later read, not only the next one.
     */
    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultGcmEvent(String defaultGcmEvent) {
      this.defaultGcmEvent = defaultGcmEvent;
      return this;
    }

    public GsonTypeAdapter setDefaultGcmId(String defaultGcmId) {
      this.defaultGcmId = defaultGcmId;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final LogGcmEvent object) throws IOException {
      // A null record is written as a bare JSON null instead of an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Members are written in the order kiosk_id, time, gcm_event, gcm_id, type. A null string is
      // handed to its adapter as null, and whether its name then appears depends on the writer's
      // serializeNulls setting.
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("gcm_event");
      gcmEventAdapter.write(jsonWriter, object.getGcmEvent());
      jsonWriter.name("gcm_id");
      gcmIdAdapter.write(jsonWriter, object.getGcmId());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogGcmEvent read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // beginObject throws if the value is neither null nor an object, for example an array.
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String gcmEvent = defaultGcmEvent;
      String gcmId = defaultGcmId;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Skipping an explicit null keeps the default for that field and avoids unboxing null into
        // kioskId or time. For example, {"time":null,"gcm_id":"a"} gives time equal to defaultTime
        // and gcmId "a".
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
          // The keys gcm_event and gcm_id map to gcmEvent and gcmId. They must match the names
          // used by write for output to read back.
          case "gcm_event": {
            gcmEvent = gcmEventAdapter.read(jsonReader);
            break;
          }
          case "gcm_id": {
            gcmId = gcmIdAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          // Members with other names are skipped whole. A repeated key overwrites the earlier
          // value, so the last one wins.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // All five values reach the constructor in declaration order, whether each came from JSON or
      // from a default.
      return new AutoValue_LogGcmEvent(kioskId, time, gcmEvent, gcmId, type);
    }
  }
}
