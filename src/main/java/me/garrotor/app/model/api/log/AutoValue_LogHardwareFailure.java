/*
 * Represents one hardware failure log record made of a kiosk id, a time, an error text and a type,
 * and converts it to and from JSON with a Gson TypeAdapter. The adapter is built from a Gson
 * instance that supplies the per-field adapters. write emits the four members in order. read
 * starts from defaults stored on the adapter and replaces each one with a non-null value found in
 * the input. Those defaults persist across reads on the same adapter, so set them before use.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogHardwareFailure extends $AutoValue_LogHardwareFailure {
  /**
   * read calls this with its four locals in this same order.
   */
  AutoValue_LogHardwareFailure(
      final int kioskId,
      final long time,
      final String error,
      final String type) {
    super(kioskId, time, error, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogHardwareFailure> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> errorAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * The values read falls back to when a member is missing or null. They start at 0, 0L and null
     * and change only through the setters below.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultError = null;
    private String defaultType = null;

    public GsonTypeAdapter(final Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.errorAdapter = gson.getAdapter(String.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }

    /**
     * Setters return this for chaining. The stored default is used by every read made after the
     * call.
     */
    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultError(String defaultError) {
      this.defaultError = defaultError;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final LogHardwareFailure object) throws IOException {
      // A null record is written as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Members go out as kiosk_id, time, error, type. A null error or type is passed to its
      // adapter as null, and whether its key appears depends on the writer's serializeNulls
      // setting.
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("error");
      errorAdapter.write(jsonWriter, object.getError());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogHardwareFailure read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object gives a null result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String error = defaultError;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Explicit nulls are consumed and the default stays, which also keeps null out of the int
        // and long locals. For example, {"kiosk_id":9,"error":null} gives kioskId 9, time equal to
        // defaultTime and error equal to defaultError.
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
          case "error": {
            error = errorAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          // Any other key has its value skipped. When a key repeats, the later value replaces the
          // earlier one.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Values reach the constructor in declaration order, each taken from the input or left at
      // its default.
      return new AutoValue_LogHardwareFailure(kioskId, time, error, type);
    }
  }
}
