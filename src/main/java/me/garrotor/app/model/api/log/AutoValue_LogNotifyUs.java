/*
 * Converts a "notify us" log record to and from a JSON object with the keys kiosk_id, time,
 * screen_name, error_code and type. Its nested Gson adapter pairs each getter with a snake_case
 * key on output. On input, it fills five locals, starting from per-adapter defaults and replacing
 * them with each non-null value found, before building the record through the package-private
 * constructor. The default fields are the adapter's only mutable state and are read afresh at the
 * start of every read call.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogNotifyUs extends $AutoValue_LogNotifyUs {
  AutoValue_LogNotifyUs(
      final int kioskId,
      final long time,
      final String screenName,
      final String errorCode,
      final String type) {
    super(kioskId, time, screenName, errorCode, type);
  }

  /**
   * Field adapters are taken from the given Gson instance once, in the constructor, and reused for
   * every write and read.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<LogNotifyUs> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> screenNameAdapter;
    private final TypeAdapter<String> errorCodeAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * Fallback values for missing or null keys; without the setters a record read from {} has
     * kiosk 0, time 0 and three null strings.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultScreenName = null;
    private String defaultErrorCode = null;
    private String defaultType = null;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.screenNameAdapter = gson.getAdapter(String.class);
      this.errorCodeAdapter = gson.getAdapter(String.class);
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

    /**
     * Only reads that start after this call see the new value, because read copies each default
     * into a local first.
     */
    public GsonTypeAdapter setDefaultScreenName(String defaultScreenName) {
      this.defaultScreenName = defaultScreenName;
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
    public void write(JsonWriter jsonWriter, LogNotifyUs object) throws IOException {
      // Null in, JSON null out; read maps a JSON null back to a null record, so the two directions
      // agree.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      // The camelCase getters map to snake_case keys here, and read must use the same literals for
      // a round trip to keep these values.
      jsonWriter.name("screen_name");
      screenNameAdapter.write(jsonWriter, object.getScreenName());
      jsonWriter.name("error_code");
      // A null error code is handed to the writer as null; whether the key then appears depends on
      // the JsonWriter's serializeNulls setting.
      errorCodeAdapter.write(jsonWriter, object.getErrorCode());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogNotifyUs read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // For {"kiosk_id":3,"error_code":"E1","extra":1} the result is kiosk 3, error code "E1", the
      // default time, screen name and type, and extra is ignored.
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String screenName = defaultScreenName;
      String errorCode = defaultErrorCode;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are consumed without touching the locals, so they keep their defaults and
        // no null boxed value is unboxed into kioskId or time.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "kiosk_id": {
            // The Integer adapter is strict: a value such as 1.5, or one outside the int range,
            // makes it throw instead of truncating.
            kioskId = kioskIdAdapter.read(jsonReader);
            continue;
          }
          case "time": {
            time = timeAdapter.read(jsonReader);
            continue;
          }
          case "screen_name": {
            screenName = screenNameAdapter.read(jsonReader);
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
            // Unknown keys have their values skipped, nested structures included, so newer payload
            // fields are tolerated.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The three String arguments must stay in constructor order, screenName, errorCode, type;
      // swapping them would still compile but would mislabel the fields.
      return new AutoValue_LogNotifyUs(kioskId, time, screenName, errorCode, type);
    }
  }
}
