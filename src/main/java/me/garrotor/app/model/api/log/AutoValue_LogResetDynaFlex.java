/*
 * Maps LogResetDynaFlex to a JSON object with keys kiosk_id, time, type and retry_count, and back
 * again. It also holds the concrete subclass that read instantiates. Gson supplies one delegate
 * adapter per field when the adapter is constructed. read seeds each field with a configurable
 * fallback, replaces it with each non-null value it meets, then builds the value. write emits
 * every key in a fixed order, regardless of the fallbacks.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogResetDynaFlex extends $AutoValue_LogResetDynaFlex {

  /**
   * read calls this with the fully assembled field values.
   */
  AutoValue_LogResetDynaFlex(
      final int kioskId,
      final long time,
      final String type,
      final int retryCount) {
    super(kioskId, time, type, retryCount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogResetDynaFlex> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<Integer> retryCountAdapter;
    /**
     * Per-field fallbacks for read. Changing one through its setter alters every later read on
     * this adapter instance.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultType = null;
    private int defaultRetryCount = 0;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.typeAdapter = gson.getAdapter(String.class);
      // retry_count is read as an Integer and then unboxed into the int local.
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

    /**
     * Chainable like the other setters. Any int, including a negative one, is stored as given.
     */
    public GsonTypeAdapter setDefaultRetryCount(int defaultRetryCount) {
      this.defaultRetryCount = defaultRetryCount;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogResetDynaFlex object) throws IOException {
      // A null value is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("retry_count");
      retryCountAdapter.write(jsonWriter, object.getRetryCount());
      jsonWriter.endObject();
    }

    @Override
    public LogResetDynaFlex read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and mapped to a null result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // For example, with no setters called, {"retry_count":3,"type":null} yields kioskId 0, time
      // 0, type null and retryCount 3.
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String type = defaultType;
      int retryCount = defaultRetryCount;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping explicit nulls keeps the default and avoids unboxing null into kioskId, time or
        // retryCount.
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
          case "retry_count": {
            retryCount = retryCountAdapter.read(jsonReader);
            continue;
          }
          // Keys outside the four known names are discarded together with their whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject expects every member to have been consumed, and the loop only exits once hasNext
      // reports none left.
      jsonReader.endObject();
      return new AutoValue_LogResetDynaFlex(kioskId, time, type, retryCount);
    }
  }
}
