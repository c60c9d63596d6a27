/*
 * Converts a log record about an ignored card swipe to and from a flat JSON object with the keys
 * kiosk_id, time, reason and type. The nested adapter takes one Gson adapter per field from the
 * Gson instance it is given. On writing, it emits each getter's value under its key. On reading,
 * it starts from configurable defaults and overrides them with whichever keys the JSON carries,
 * then builds the record through the package-private constructor. The four default fields are the
 * only mutable state, and a setter affects only reads that start after it runs.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogIgnoredCardSwipe extends $AutoValue_LogIgnoredCardSwipe {
  AutoValue_LogIgnoredCardSwipe(
      final int kioskId,
      final long time,
      final String reason,
      final String type) {
    super(kioskId, time, reason, type);
  }

  /**
   * Field adapters come from the Gson instance passed in, so any custom Integer, Long or String
   * adapters registered there also shape these values.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<LogIgnoredCardSwipe> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> reasonAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * Fallbacks for keys that are absent or explicitly null in the input; they start at 0, 0L,
     * null and null.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultReason = null;
    private String defaultType = null;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.reasonAdapter = gson.getAdapter(String.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }

    /**
     * Each setter returns this so they can be chained right after construction, e.g. new
     * GsonTypeAdapter(gson).setDefaultKioskId(5).setDefaultType("x").
     */
    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultReason(String defaultReason) {
      this.defaultReason = defaultReason;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogIgnoredCardSwipe object) throws IOException {
      // A null record becomes a JSON null rather than an empty object, the same case read turns
      // back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("reason");
      // A null reason or type goes to the writer as a null value; the JsonWriter's serializeNulls
      // setting decides whether that appears as "reason":null or the pair is dropped.
      reasonAdapter.write(jsonWriter, object.getReason());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogIgnoredCardSwipe read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals are seeded from the defaults on every call, so {"kiosk_id":7} alone yields kiosk 7,
      // time 0 and null strings unless the setters changed them.
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String reason = defaultReason;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null keeps the default and never reaches the adapters, which also keeps
        // a null Integer or Long from being unboxed into the primitive locals.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "kiosk_id": {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            kioskId = kioskIdAdapter.read(jsonReader);
            continue;
          }
          case "time": {
            time = timeAdapter.read(jsonReader);
            continue;
          }
          case "reason": {
            reason = reasonAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Unknown keys are skipped whole, nested objects and arrays included, so parsing
            // resumes at the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LogIgnoredCardSwipe(kioskId, time, reason, type);
    }
  }
}
