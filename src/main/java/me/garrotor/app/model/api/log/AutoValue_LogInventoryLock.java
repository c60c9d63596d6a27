/*
 * Builds LogInventoryLock instances and converts them to and from JSON through a Gson adapter.
 * When the adapter is constructed, it fetches one Gson adapter per field, writes the four fields
 * under kiosk_id, time, data and type, and reads them back in any key order. A field that is
 * missing or null in the input keeps a default, and the chained setters can change that default
 * before reading; unknown keys are skipped.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogInventoryLock extends $AutoValue_LogInventoryLock {

  AutoValue_LogInventoryLock(
      final int kioskId,
      final long time,
      final InventoryLockData inventoryLockData,
      final String type) {
    super(kioskId, time, inventoryLockData, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogInventoryLock> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<InventoryLockData> inventoryLockDataAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * Defaults start at zero or null; each setter returns this so calls can be chained, and only
     * reads made after a setter call see the new default.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private InventoryLockData defaultInventoryLockData = null;
    private String defaultType = null;

    public GsonTypeAdapter(final Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.inventoryLockDataAdapter = gson.getAdapter(InventoryLockData.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }
    
    public GsonTypeAdapter setDefaultKioskId(final int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }
    
    public GsonTypeAdapter setDefaultTime(final long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }
    
    public GsonTypeAdapter setDefaultInventoryLockData(final InventoryLockData defaultInventoryLockData) {
      this.defaultInventoryLockData = defaultInventoryLockData;
      return this;
    }
    
    public GsonTypeAdapter setDefaultType(final String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final LogInventoryLock object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      // The primitive kiosk id and time are boxed here to feed the Integer and Long adapters.
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("data");
      inventoryLockDataAdapter.write(jsonWriter, object.getInventoryLockData());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogInventoryLock read(final JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object yields null instead of an instance, matching how write
      // emits a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      InventoryLockData inventoryLockData = defaultInventoryLockData;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null field value is consumed and ignored, so the field keeps its default; for example,
        // {"time":null} leaves time at defaultTime, which is 0 unless it was set.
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
          case "data": {
            inventoryLockData = inventoryLockDataAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            continue;
          }
          // Values under unrecognised keys are skipped, so extra fields in the JSON do not stop
          // parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing data or type is passed on as its default, which is null unless a setter changed
      // it.
      return new AutoValue_LogInventoryLock(kioskId, time, inventoryLockData, type);
    }
  }

}
