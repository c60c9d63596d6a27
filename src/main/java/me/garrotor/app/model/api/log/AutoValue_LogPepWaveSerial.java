/*
 * Converts serial-number log records to and from JSON with Gson and defines the concrete value
 * class produced when reading. The adapter looks up its four delegates once and writes every
 * property under a fixed key. On reading it starts from settable defaults, overwrites them for
 * recognised non-null keys and skips unknown ones before calling the constructor.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("unused")
final class AutoValue_LogPepWaveSerial extends $AutoValue_LogPepWaveSerial {

  /**
   * Package-private; read() calls it with the arguments in this order.
   */
  AutoValue_LogPepWaveSerial(
      final int kioskId,
      final long time,
      final String serial,
      final String type) {
    super(kioskId, time, serial, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogPepWaveSerial> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> serialAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * Used only by read() for missing or null keys. An empty object {} reads as kiosk id 0, time
     * 0, null serial and null type unless the setters change them.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultSerial = null;
    private String defaultType = null;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.serialAdapter = gson.getAdapter(String.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }

    /**
     * Returns this so several defaults can be set in one chained expression before the adapter is
     * used for reading.
     */
    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultSerial(String defaultSerial) {
      this.defaultSerial = defaultSerial;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogPepWaveSerial object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      // The serial property is stored under pepwave_serial_number, and read() matches the same
      // key. Changing one without the other would make serials read back as the default.
      jsonWriter.name("pepwave_serial_number");
      serialAdapter.write(jsonWriter, object.getSerial());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogPepWaveSerial read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String serial = defaultSerial;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values leave the local at its default. They also keep the int and long locals from
        // being given a null that would fail on unboxing.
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
          case "pepwave_serial_number": {
            serial = serialAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          // Any other key has its value skipped, nested content included. A repeated known key is
          // simply reassigned, so its last non-null value wins.
          default: {
            jsonReader.skipValue();
            break;
          }}
      }
      jsonReader.endObject();
      return new AutoValue_LogPepWaveSerial(kioskId, time, serial, type);
    }
  }
}
