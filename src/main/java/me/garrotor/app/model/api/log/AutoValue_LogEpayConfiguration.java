/*
 * Holds one epay configuration log record as a value object and converts it to and from a JSON
 * object through a Gson TypeAdapter. The adapter fetches one field adapter from Gson when it is
 * built. write emits the five members in a fixed order. read starts every field from a default
 * kept on the adapter and overwrites it with each non-null member it meets. Those defaults are
 * shared by every later read on the same adapter instance, so the setters must run before any read
 * that should see them.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogEpayConfiguration extends $AutoValue_LogEpayConfiguration {
  /**
   * read builds its result through this constructor, so its arguments must stay in this order:
   * kioskId, time, terminalId, host, type.
   */
  AutoValue_LogEpayConfiguration(
      final int kioskId,
      final long time,
      final String terminalId,
      final String host,
      final String type) {
    super(kioskId, time, terminalId, host, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogEpayConfiguration> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> terminalIdAdapter;
    private final TypeAdapter<String> hostAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * Fallback values that read uses for a member that is absent or JSON null. They stay 0, 0L and
     * null until a setter changes them.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultTerminalId = null;
    private String defaultHost = null;
    private String defaultType = null;

    public GsonTypeAdapter(final Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.terminalIdAdapter = gson.getAdapter(String.class);
      this.hostAdapter = gson.getAdapter(String.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }

    /**
     * Each setter changes adapter state and returns the same adapter, so calls chain, as in new
     * GsonTypeAdapter(gson).setDefaultKioskId(5).setDefaultTime(0L).
     */
    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultTerminalId(String defaultTerminalId) {
      this.defaultTerminalId = defaultTerminalId;
      return this;
    }

    public GsonTypeAdapter setDefaultHost(String defaultHost) {
      this.defaultHost = defaultHost;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final LogEpayConfiguration object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // The JSON keys do not match the accessor names: the terminal id goes out as
      // epay_terminal_id and the host as epay_host. read matches these same keys, so renaming one
      // side alone stops values from round-tripping.
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("epay_terminal_id");
      terminalIdAdapter.write(jsonWriter, object.getTerminalId());
      jsonWriter.name("epay_host");
      hostAdapter.write(jsonWriter, object.getHost());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogEpayConfiguration read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object is consumed and gives null instead of a record.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String terminalId = defaultTerminalId;
      String host = defaultHost;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null member is consumed and skipped, so the field keeps its default and no null is
        // unboxed into the int or long locals. For example, {"kiosk_id":7,"epay_host":null} yields
        // kioskId 7, time equal to defaultTime and host equal to defaultHost.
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
          case "epay_terminal_id": {
            terminalId = terminalIdAdapter.read(jsonReader);
            break;
          }
          case "epay_host": {
            host = hostAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          // An unknown key has its whole value skipped, nested structures included. A key that
          // appears twice keeps its last value, because each case simply reassigns.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LogEpayConfiguration(kioskId, time, terminalId, host, type);
    }
  }
}
