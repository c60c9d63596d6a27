/*
 * Converts ApiTagTemperatureMeasurement values to and from JSON objects through Gson using the
 * keys epc, read_avg and read_count. GsonTypeAdapter resolves one delegate adapter per key when it
 * is built, and write always emits the three keys in that order. read fills each field from the
 * input or from a default, and the chained setters change those defaults before reading.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ApiTagTemperatureMeasurement extends $AutoValue_ApiTagTemperatureMeasurement {

  AutoValue_ApiTagTemperatureMeasurement(
      String epc,
      double read_avg,
      int read_count) {
    super(epc, read_avg, read_count);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ApiTagTemperatureMeasurement> {
    private final TypeAdapter<String> epcAdapter;
    private final TypeAdapter<Double> read_avgAdapter;
    private final TypeAdapter<Integer> read_countAdapter;
    private String defaultEpc = null;
    /**
     * These defaults are used for keys that are absent or JSON null, so an object such as
     * {"epc":"x"} yields read_avg 0.0 and read_count 0 unless a setter changed them.
     */
    private double defaultRead_avg = 0.0;
    private int defaultRead_count = 0;

    public GsonTypeAdapter(Gson gson) {
      this.epcAdapter = gson.getAdapter(String.class);
      this.read_avgAdapter = gson.getAdapter(Double.class);
      this.read_countAdapter = gson.getAdapter(Integer.class);
    }

    public GsonTypeAdapter setDefaultEpc(String defaultEpc) {
      this.defaultEpc = defaultEpc;
      return this;
    }

    public GsonTypeAdapter setDefaultReadAverage(double defaultRead_avg) {
      this.defaultRead_avg = defaultRead_avg;
      return this;
    }

    public GsonTypeAdapter setDefaultReadCount(int defaultRead_count) {
      this.defaultRead_count = defaultRead_count;
      return this;
    }

    /**
     * A null measurement becomes JSON null, and otherwise the Double and Integer delegates write
     * the average and the count as JSON numbers.
     */
    @Override
    public void write(JsonWriter jsonWriter, ApiTagTemperatureMeasurement object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("epc");
      epcAdapter.write(jsonWriter, object.getEpc());
      jsonWriter.name("read_avg");
      read_avgAdapter.write(jsonWriter, object.getReadAverage());
      jsonWriter.name("read_count");
      read_countAdapter.write(jsonWriter, object.getReadCount());
      jsonWriter.endObject();
    }

    @Override
    public ApiTagTemperatureMeasurement read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String epc = defaultEpc;
      double read_avg = defaultRead_avg;
      int read_count = defaultRead_count;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping JSON null keeps the default and guarantees that the Double and Integer returned
        // below are non-null when they are unboxed into the primitive locals.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case here ends with break, which leaves the switch and reaches the loop's next pass
        // just as continue would, and a repeated key keeps its last value.
        switch (_name) {
          case "epc": {
            epc = epcAdapter.read(jsonReader);
            break;
          }
          case "read_avg": {
            read_avg = read_avgAdapter.read(jsonReader);
            break;
          }
          case "read_count": {
            read_count = read_countAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are consumed whole so that the next nextName call lands on a name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ApiTagTemperatureMeasurement(
          epc,
          read_avg,
          read_count);
    }
  }

}
