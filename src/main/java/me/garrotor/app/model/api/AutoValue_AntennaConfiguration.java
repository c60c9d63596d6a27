/*
 * Converts AntennaConfiguration values to and from JSON objects with Gson, using snake_case keys.
 * The constructor only hands its five values to the superclass. The nested GsonTypeAdapter fetches
 * one delegate adapter per property from a Gson instance. It writes the properties in a fixed
 * order. It reads them in any order into locals that start from default fields, which the chained
 * setters can change before the adapter is used.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_AntennaConfiguration extends $AutoValue_AntennaConfiguration {
  AutoValue_AntennaConfiguration(Integer antennaId, Integer readPower,
      List<Integer> frequencies, Integer readOnMs, Integer readOffMs) {
    super(antennaId, readPower, frequencies, readOnMs, readOffMs);
  }
  /**
   * Defaults live on this adapter instance, so each setter call changes every later read made
   * through it, and each setter returns this so calls can be chained.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AntennaConfiguration> {
    private final TypeAdapter<Integer> antennaIdAdapter;
    private final TypeAdapter<Integer> readPowerAdapter;
    private final TypeAdapter<List<Integer>> frequenciesAdapter;
    private final TypeAdapter<Integer> readOnMsAdapter;
    private final TypeAdapter<Integer> readOffMsAdapter;
    private Integer defaultAntennaId = null;
    private Integer defaultReadPower = null;
    private List<Integer> defaultFrequencies = null;
    private Integer defaultReadOnMs = null;
    private Integer defaultReadOffMs = null;
    /**
     * Delegates are looked up once from the given Gson, so any adapters registered there for
     * Integer or List<Integer> shape these values. The anonymous TypeToken keeps the Integer
     * element type that a raw List class would lose.
     */
    public GsonTypeAdapter(Gson gson) {
      this.antennaIdAdapter = gson.getAdapter(Integer.class);
      this.readPowerAdapter = gson.getAdapter(Integer.class);
      this.frequenciesAdapter = gson.getAdapter(new TypeToken<List<Integer>>() {});
      this.readOnMsAdapter = gson.getAdapter(Integer.class);
      this.readOffMsAdapter = gson.getAdapter(Integer.class);
    }
    public GsonTypeAdapter setDefaultAntennaId(Integer defaultAntennaId) {
      this.defaultAntennaId = defaultAntennaId;
      return this;
    }
    public GsonTypeAdapter setDefaultReadPower(Integer defaultReadPower) {
      this.defaultReadPower = defaultReadPower;
      return this;
    }
    public GsonTypeAdapter setDefaultFrequencies(List<Integer> defaultFrequencies) {
      this.defaultFrequencies = defaultFrequencies;
      return this;
    }
    public GsonTypeAdapter setDefaultReadOnMs(Integer defaultReadOnMs) {
      this.defaultReadOnMs = defaultReadOnMs;
      return this;
    }
    public GsonTypeAdapter setDefaultReadOffMs(Integer defaultReadOffMs) {
      this.defaultReadOffMs = defaultReadOffMs;
      return this;
    }
    @Override
    public void write(JsonWriter jsonWriter, AntennaConfiguration object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("antenna_id");
      antennaIdAdapter.write(jsonWriter, object.getAntennaId());
      jsonWriter.name("read_power");
      readPowerAdapter.write(jsonWriter, object.getReadPower());
      jsonWriter.name("frequencies");
      frequenciesAdapter.write(jsonWriter, object.getFrequencies());
      // readOnMs and readOffMs travel under rf_on_ms and rf_off_ms, so a renamed key here must
      // also be renamed in read.
      jsonWriter.name("rf_on_ms");
      readOnMsAdapter.write(jsonWriter, object.getReadOnMs());
      jsonWriter.name("rf_off_ms");
      readOffMsAdapter.write(jsonWriter, object.getReadOffMs());
      jsonWriter.endObject();
    }
    @Override
    public AntennaConfiguration read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Integer antennaId = defaultAntennaId;
      Integer readPower = defaultReadPower;
      List<Integer> frequencies = defaultFrequencies;
      Integer readOnMs = defaultReadOnMs;
      Integer readOffMs = defaultReadOffMs;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // The null is consumed here instead of being passed to a delegate, so JSON null never
        // overwrites a default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "antenna_id": {
            antennaId = antennaIdAdapter.read(jsonReader);
            continue;
          }
          case "read_power": {
            readPower = readPowerAdapter.read(jsonReader);
            continue;
          }
          case "frequencies": {
            frequencies = frequenciesAdapter.read(jsonReader);
            continue;
          }
          case "rf_on_ms": {
            readOnMs = readOnMsAdapter.read(jsonReader);
            continue;
          }
          case "rf_off_ms": {
            readOffMs = readOffMsAdapter.read(jsonReader);
            continue;
          }
          // An unknown key has its whole value skipped, nested arrays and objects included, which
          // leaves the reader on the next name. A key repeated in the input keeps the last value
          // read.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AntennaConfiguration(antennaId, readPower, frequencies, readOnMs, readOffMs);
    }
  }
}
