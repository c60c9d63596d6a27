/*
 * Converts a manager-data log record to and from a JSON object with the keys kiosk_id, time, type
 * and data, where data is an array of ManagerData. The nested adapter gets one Gson adapter per
 * field from the Gson instance passed to it. Writing emits the getters' values in a fixed key
 * order. Reading accepts the keys in any order and falls back to settable defaults for anything
 * missing or null. Records come only from the constructor call at the end of read, with the fields
 * in constructor order.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import me.garrotor.app.model.ManagerData;

final class AutoValue_LogNewManagerData extends $AutoValue_LogNewManagerData {
  AutoValue_LogNewManagerData(
      final int kioskId,
      final long time,
      final String type,
      final List<ManagerData> data) {
    super(kioskId, time, type, data);
  }

  /**
   * Writes and reads LogNewManagerData with snake_case keys; the per-field adapters are fixed at
   * construction, while the defaults stay settable.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<LogNewManagerData> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<List<ManagerData>> dataAdapter;
    /**
     * Used when a key is absent or null; whatever list is given to setDefaultData is passed to the
     * constructor of each record read without a data value.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultType = null;
    private List<ManagerData> defaultData = null;

    /**
     * The cast is needed because TypeToken.getParameterized yields a wildcard token; the adapter
     * Gson returns for List<ManagerData> reads and writes each element through Gson's adapter for
     * ManagerData.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.typeAdapter = gson.getAdapter(String.class);
      this.dataAdapter = (TypeAdapter<List<ManagerData>>) gson.getAdapter(TypeToken.getParameterized(List.class, ManagerData.class));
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

    public GsonTypeAdapter setDefaultData(List<ManagerData> defaultData) {
      this.defaultData = defaultData;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogNewManagerData object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are always written in this order, although read does not depend on it.
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("data");
      // A null list goes out as a JSON null, subject to the writer's serializeNulls setting, while
      // an empty list is written as [].
      dataAdapter.write(jsonWriter, object.getData());
      jsonWriter.endObject();
    }

    @Override
    public LogNewManagerData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String type = defaultType;
      // Starts at the default and is replaced only if a non-null data value appears.
      List<ManagerData> data = defaultData;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON nulls are consumed here so that "data":null keeps the default and a null boxed
        // kiosk_id or time is never unboxed.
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
          case "data": {
            // The whole array is consumed in one call, with each element parsed as ManagerData; a
            // later duplicate "data" key replaces this list instead of merging with it.
            data = dataAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Unrecognised keys are skipped so that extra fields in the payload do not break
            // parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LogNewManagerData(kioskId, time, type, data);
    }
  }
}
