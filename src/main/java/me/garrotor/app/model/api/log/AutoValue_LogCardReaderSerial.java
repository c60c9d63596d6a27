/*
 * Converts LogCardReaderSerial values to and from JSON objects with Gson, carrying a kiosk id, a
 * time, a card reader serial and a type. The nested GsonTypeAdapter writes the four properties
 * under fixed JSON keys. It reads them back into a new AutoValue_LogCardReaderSerial, which hands
 * them to its superclass constructor. Defaults set on the adapter fill any key that is missing or
 * null in the input, so set them before reading.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogCardReaderSerial extends $AutoValue_LogCardReaderSerial {

  AutoValue_LogCardReaderSerial(
      final int kioskId,
      final long time,
      final String serial,
      final String type) {
    super(kioskId, time, serial, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogCardReaderSerial> {

    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> serialAdapter;
    private final TypeAdapter<String> typeAdapter;

    /**
     * Starting values for read. Each setter below changes one of them for every later read on this
     * adapter instance, and returns the adapter so calls can be chained.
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
    public void write(
        final JsonWriter jsonWriter,
        final LogCardReaderSerial object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      this.kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      this.timeAdapter.write(jsonWriter, object.getTime());
      // The serial goes under card_reader_serial, not serial. Read matches the same key, so both
      // places must change together or a round trip loses the value.
      jsonWriter.name("card_reader_serial");
      this.serialAdapter.write(jsonWriter, object.getSerial());
      jsonWriter.name("type");
      this.typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogCardReaderSerial read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object is consumed and yields null rather than an
      // instance.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = this.defaultKioskId;
      long time = this.defaultTime;
      String serial = this.defaultSerial;
      String type = this.defaultType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null value is consumed and leaves the local at its default, which also keeps
        // a null Integer or Long from being unboxed into the primitive locals. For example,
        // {"kiosk_id":7,"type":null,"x":1} gives kioskId 7, time 0, serial and type at their
        // defaults, and x skipped.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "kiosk_id": {
            kioskId = this.kioskIdAdapter.read(jsonReader);
            continue;
          }
          case "time": {
            time = this.timeAdapter.read(jsonReader);
            continue;
          }
          case "card_reader_serial": {
            serial = this.serialAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = this.typeAdapter.read(jsonReader);
            continue;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LogCardReaderSerial(kioskId, time, serial, type);
    }
  }
}
