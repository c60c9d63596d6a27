/*
 * Converts LogRepeatedEpc values to and from JSON objects with snake_case keys, and supplies the
 * concrete subclass that read builds. The nested adapter asks Gson for one delegate adapter per
 * field, once, in its constructor. It keeps a fallback value per field that the chainable setters
 * change. read starts each field from its fallback and overwrites it with any non-null value it
 * finds. write always emits all five keys in a fixed order, whatever the fallbacks are.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogRepeatedEpc extends $AutoValue_LogRepeatedEpc {

  /**
   * read builds instances through this constructor, and the arguments pass unchanged to the
   * superclass.
   */
  AutoValue_LogRepeatedEpc(
      final int kioskId,
      final long time,
      final String repeatedEpc,
      final long readingCycle,
      final String type) {
    super(kioskId, time, repeatedEpc, readingCycle, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogRepeatedEpc> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> repeatedEpcAdapter;
    private final TypeAdapter<Long> readingCycleAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * These are the values read uses for keys that are absent or JSON null. They start at zero or
     * null and change only through the setters below, which affect later reads but never write.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultRepeatedEpc = null;
    private long defaultReadingCycle = 0L;
    private String defaultType = null;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.repeatedEpcAdapter = gson.getAdapter(String.class);
      this.readingCycleAdapter = gson.getAdapter(Long.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }

    /**
     * Returns this so several defaults can be set in one chain, e.g. new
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

    public GsonTypeAdapter setDefaultRepeatedEpc(String defaultRepeatedEpc) {
      this.defaultRepeatedEpc = defaultRepeatedEpc;
      return this;
    }

    public GsonTypeAdapter setDefaultReadingCycle(long defaultReadingCycle) {
      this.defaultReadingCycle = defaultReadingCycle;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogRepeatedEpc object) throws IOException {
      // A null value becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("repeated_epc");
      // A null repeatedEpc is handed to the String adapter as it is, so its key is still written
      // before the value.
      repeatedEpcAdapter.write(jsonWriter, object.getRepeatedEpc());
      jsonWriter.name("reading_cycle");
      readingCycleAdapter.write(jsonWriter, object.getReadingCycle());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogRepeatedEpc read(JsonReader jsonReader) throws IOException {
      // A null token in place of the whole object yields null. Consuming the token leaves the
      // reader positioned past it for the caller.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The locals start from the fallbacks, so a missing key keeps its default. For example, with
      // no setters called, {"kiosk_id":7} gives kioskId 7, time 0, readingCycle 0 and null
      // strings.
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String repeatedEpc = defaultRepeatedEpc;
      long readingCycle = defaultReadingCycle;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and ignored, so the default stays. This also keeps the int
        // and long locals from being unboxed from a null Integer or Long.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key repeats, the last non-null value wins, because each case simply overwrites its
        // local.
        switch (_name) {
          case "kiosk_id": {
            kioskId = kioskIdAdapter.read(jsonReader);
            continue;
          }
          case "time": {
            time = timeAdapter.read(jsonReader);
            continue;
          }
          case "repeated_epc": {
            repeatedEpc = repeatedEpcAdapter.read(jsonReader);
            continue;
          }
          case "reading_cycle": {
            readingCycle = readingCycleAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped together with their whole value, including nested objects or
          // arrays, so the loop stays aligned on the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LogRepeatedEpc(kioskId, time, repeatedEpc, readingCycle, type);
    }
  }
}
