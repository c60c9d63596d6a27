/*
 * Maps LogAppNotRespond values to and from a JSON object with the keys kiosk_id, time, anr and
 * anr_reason. The nested adapter's read starts from per-instance defaults and overwrites them only
 * with non-null values it finds. Unknown keys are skipped, and a null object is written and read
 * as JSON null.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value built by read; its constructor only forwards the four values to the superclass.
 */
final class AutoValue_LogAppNotRespond extends $AutoValue_LogAppNotRespond {

  AutoValue_LogAppNotRespond(
      final int kioskId,
      final long time,
      final String anr,
      final String anrReason) {
    super(kioskId, time, anr, anrReason);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogAppNotRespond> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> anrAdapter;
    private final TypeAdapter<String> anrReasonAdapter;
    /**
     * The primitive defaults start at 0, so {"anr":"x"} reads as kioskId 0 and time 0L unless
     * setters changed them.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultAnr = null;
    private String defaultAnrReason = null;

    public GsonTypeAdapter(final Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.anrAdapter = gson.getAdapter(String.class);
      this.anrReasonAdapter = gson.getAdapter(String.class);
    }

    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultAnr(String defaultAnr) {
      this.defaultAnr = defaultAnr;
      return this;
    }

    public GsonTypeAdapter setDefaultAnrReason(String defaultAnrReason) {
      this.defaultAnrReason = defaultAnrReason;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final LogAppNotRespond object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      // The int and long values are boxed into the Integer and Long adapters, so they are never
      // written as null.
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("anr");
      anrAdapter.write(jsonWriter, object.getAnr());
      jsonWriter.name("anr_reason");
      anrReasonAdapter.write(jsonWriter, object.getAnrReason());
      jsonWriter.endObject();
    }

    @Override
    public LogAppNotRespond read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String anr = defaultAnr;
      String anrReason = defaultAnrReason;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null value is skipped before the switch, which keeps the primitive locals from being
        // unboxed from null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "kiosk_id": {
            // {"kiosk_id":7,"time":null,"x":1} gives kioskId 7, time left at defaultTime, and "x"
            // skipped; a value the Integer adapter cannot read makes read throw instead of falling
            // back to the default.
            kioskId = kioskIdAdapter.read(jsonReader).intValue();
            break;
          }
          case "time": {
            time = timeAdapter.read(jsonReader).longValue();
            break;
          }
          case "anr": {
            anr = anrAdapter.read(jsonReader);
            break;
          }
          case "anr_reason": {
            anrReason = anrReasonAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LogAppNotRespond(kioskId, time, anr, anrReason);
    }

  }
}
