/*
 * Reads and writes RequestPaymentEmvData values as a JSON object with the keys arqc and ksn. A
 * nested Gson TypeAdapter delegates both String properties to Gson's String adapter. The read
 * method starts each property at a default held in the adapter, and only a non-null JSON value for
 * that key overwrites it. The chained setters change those defaults and need to run before read.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
final class AutoValue_RequestPaymentEmvData extends $AutoValue_RequestPaymentEmvData {

  AutoValue_RequestPaymentEmvData(String arqc, String ksn) {
    super(arqc, ksn);
  }

  /**
   * Both field adapters are fetched once from the Gson passed to the constructor. The two defaults
   * are mutable per-instance state.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<RequestPaymentEmvData> {
    private final TypeAdapter<String> arqcAdapter;
    private final TypeAdapter<String> ksnAdapter;
    private String defaultArqc = null;
    private String defaultKsn = null;

    public GsonTypeAdapter(Gson gson) {
      this.arqcAdapter = gson.getAdapter(String.class);
      this.ksnAdapter = gson.getAdapter(String.class);
    }

    public GsonTypeAdapter setDefaultArqc(String defaultArqc) {
      this.defaultArqc = defaultArqc;
      return this;
    }

    public GsonTypeAdapter setDefaultKsn(String defaultKsn) {
      this.defaultKsn = defaultKsn;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, RequestPaymentEmvData object) throws IOException {
      // A null object becomes a JSON null rather than an object with null members.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("arqc");
      arqcAdapter.write(jsonWriter, object.getArqc());
      jsonWriter.name("ksn");
      ksnAdapter.write(jsonWriter, object.getKsn());
      jsonWriter.endObject();
    }

    @Override
    public RequestPaymentEmvData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String arqc = defaultArqc;
      String ksn = defaultKsn;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key set to null, as in {"ksn": null}, is consumed and skipped, so ksn keeps its
        // default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "arqc": {
            arqc = arqcAdapter.read(jsonReader);
            continue;
          }
          case "ksn": {
            ksn = ksnAdapter.read(jsonReader);
            continue;
          }
          // Any other key has its value skipped whole, and a repeated known key keeps its last
          // value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_RequestPaymentEmvData(arqc, ksn);
    }
  }

}
