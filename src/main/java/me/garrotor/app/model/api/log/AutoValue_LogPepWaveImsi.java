/*
 * Serialises IMSI log records to and from JSON with Gson and defines the concrete value class that
 * read() builds. The nested adapter gets one delegate per property in its constructor, including a
 * parameterised adapter for the set of IMSI strings. write() emits six fixed keys. read() starts
 * from settable defaults, replaces them for recognised non-null keys and skips the rest.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Set;

@SuppressWarnings("unused")
final class AutoValue_LogPepWaveImsi extends $AutoValue_LogPepWaveImsi {

  /**
   * Package-private constructor that passes all six values to the superclass in the order read()
   * supplies them.
   */
  AutoValue_LogPepWaveImsi(
      final int kioskId,
      final long time,
      final String pepWaveSimImsis,
      final String pepWaveCurrentSimImsi,
      final Set<String> pepWaveImsis,
      final String type) {
    super(kioskId, time, pepWaveSimImsis, pepWaveCurrentSimImsi, pepWaveImsis, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogPepWaveImsi> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> pepWaveSimImsisAdapter;
    private final TypeAdapter<String> pepWaveCurrentSimImsiAdapter;
    private final TypeAdapter<Set<String>> pepWaveImsisAdapter;
    private final TypeAdapter<String> typeAdapter;
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultPepWaveSimImsis = null;
    private String defaultPepWaveCurrentSimImsi = null;
    /**
     * Defaults apply only in read(), when a key is missing or null. With no setter calls, a parsed
     * {} gives kiosk id 0, time 0, and null for the strings and the set.
     */
    private Set<String> defaultPepWaveImsis = null;
    private String defaultType = null;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.pepWaveSimImsisAdapter = gson.getAdapter(String.class);
      this.pepWaveCurrentSimImsiAdapter = gson.getAdapter(String.class);
      // Set.class alone loses the String element type through erasure, so a parameterised
      // TypeToken is used to get the collection adapter. Because that token is TypeToken<?>,
      // getAdapter returns TypeAdapter<?>, which is why the unchecked cast and the constructor's
      // annotation are needed.
      this.pepWaveImsisAdapter = (TypeAdapter<Set<String>>) gson.getAdapter(TypeToken.getParameterized(Set.class, String.class));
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

    public GsonTypeAdapter setDefaultPepWaveSimImsis(String defaultPepWaveSimImsis) {
      this.defaultPepWaveSimImsis = defaultPepWaveSimImsis;
      return this;
    }

    public GsonTypeAdapter setDefaultPepWaveCurrentSimImsi(String defaultPepWaveCurrentSimImsi) {
      this.defaultPepWaveCurrentSimImsi = defaultPepWaveCurrentSimImsi;
      return this;
    }

    /**
     * Chainable like the other setters. The given set is stored as is and passed to the
     * constructor on every later read that lacks pepwave_imsis or has it as null.
     */
    public GsonTypeAdapter setDefaultPepWaveImsis(Set<String> defaultPepWaveImsis) {
      this.defaultPepWaveImsis = defaultPepWaveImsis;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogPepWaveImsi object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      // The keys pepwave_sim_imsis and pepwave_current_sim_imsi hold plain strings. pepwave_imsis
      // below is written by the collection adapter as a JSON array.
      jsonWriter.name("pepwave_sim_imsis");
      pepWaveSimImsisAdapter.write(jsonWriter, object.getPepWaveSimImsis());
      jsonWriter.name("pepwave_current_sim_imsi");
      pepWaveCurrentSimImsiAdapter.write(jsonWriter, object.getPepWaveCurrentSimImsi());
      jsonWriter.name("pepwave_imsis");
      pepWaveImsisAdapter.write(jsonWriter, object.getPepWaveImsis());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogPepWaveImsi read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String pepWaveSimImsis = defaultPepWaveSimImsis;
      String pepWaveCurrentSimImsi = defaultPepWaveCurrentSimImsi;
      Set<String> pepWaveImsis = defaultPepWaveImsis;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and ignored, so the local keeps its default. This also stops a
        // null from being unboxed into kioskId or time.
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
          case "pepwave_sim_imsis": {
            pepWaveSimImsis = pepWaveSimImsisAdapter.read(jsonReader);
            break;
          }
          case "pepwave_current_sim_imsi": {
            pepWaveCurrentSimImsi = pepWaveCurrentSimImsiAdapter.read(jsonReader);
            break;
          }
          // A JSON array here becomes a Set, so repeated IMSI strings in the array collapse to one
          // entry. Example: ["a","a","b"] reads as two elements.
          case "pepwave_imsis": {
            pepWaveImsis = pepWaveImsisAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          // Unrecognised keys are skipped whole, so new fields do not break parsing.
          default: {
            jsonReader.skipValue();
            break;
          }}
      }
      // The object is closed only after the loop has consumed every member, which endObject()
      // requires.
      jsonReader.endObject();
      return new AutoValue_LogPepWaveImsi(kioskId, time, pepWaveSimImsis, pepWaveCurrentSimImsi, pepWaveImsis, type);
    }
  }
}
