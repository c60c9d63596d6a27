/*
 * Converts PaymentSwipeData values to and from a JSON object whose snake_case keys magne_print and
 * magne_print_status map to the magnePrint and magnePrintStatus properties, while track1, track2
 * and ksn keep their names. A nested Gson TypeAdapter routes all five String properties through
 * Gson's String adapter. The read method seeds each property from a default held in the adapter,
 * and only a non-null value for the matching key replaces that default. The chained setters change
 * these defaults, so they must be called before read for the new defaults to be used.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
final class AutoValue_PaymentSwipeData extends $AutoValue_PaymentSwipeData {

  AutoValue_PaymentSwipeData(String magnePrint, String magnePrintStatus, String track1,
      String track2, String ksn) {
    super(magnePrint, magnePrintStatus, track1, track2, ksn);
  }

  /**
   * Each of the five fields holds Gson's String adapter, fetched once in the constructor. The five
   * defaults are per-instance state and start out null.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PaymentSwipeData> {
    private final TypeAdapter<String> magnePrintAdapter;
    private final TypeAdapter<String> magnePrintStatusAdapter;
    private final TypeAdapter<String> track1Adapter;
    private final TypeAdapter<String> track2Adapter;
    private final TypeAdapter<String> ksnAdapter;
    private String defaultMagnePrint = null;
    private String defaultMagnePrintStatus = null;
    private String defaultTrack1 = null;
    private String defaultTrack2 = null;
    private String defaultKsn = null;

    public GsonTypeAdapter(Gson gson) {
      this.magnePrintAdapter = gson.getAdapter(String.class);
      this.magnePrintStatusAdapter = gson.getAdapter(String.class);
      this.track1Adapter = gson.getAdapter(String.class);
      this.track2Adapter = gson.getAdapter(String.class);
      this.ksnAdapter = gson.getAdapter(String.class);
    }

    /**
     * Each default setter returns this so the calls can be chained. The value it stores affects
     * only later reads.
     */
    public GsonTypeAdapter setDefaultMagnePrint(String defaultMagnePrint) {
      this.defaultMagnePrint = defaultMagnePrint;
      return this;
    }

    public GsonTypeAdapter setDefaultMagnePrintStatus(String defaultMagnePrintStatus) {
      this.defaultMagnePrintStatus = defaultMagnePrintStatus;
      return this;
    }

    public GsonTypeAdapter setDefaultTrack1(String defaultTrack1) {
      this.defaultTrack1 = defaultTrack1;
      return this;
    }

    public GsonTypeAdapter setDefaultTrack2(String defaultTrack2) {
      this.defaultTrack2 = defaultTrack2;
      return this;
    }

    public GsonTypeAdapter setDefaultKsn(String defaultKsn) {
      this.defaultKsn = defaultKsn;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, PaymentSwipeData object) throws IOException {
      // A null object is written as a JSON null, which read turns back into a null result.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The keys are written in a fixed order. Writing uses the same key spellings that read
      // matches, so output from this adapter reads back into equal property values.
      jsonWriter.name("magne_print");
      magnePrintAdapter.write(jsonWriter, object.getMagnePrint());
      jsonWriter.name("magne_print_status");
      magnePrintStatusAdapter.write(jsonWriter, object.getMagnePrintStatus());
      jsonWriter.name("track1");
      track1Adapter.write(jsonWriter, object.getTrack1());
      jsonWriter.name("track2");
      track2Adapter.write(jsonWriter, object.getTrack2());
      jsonWriter.name("ksn");
      ksnAdapter.write(jsonWriter, object.getKsn());
      jsonWriter.endObject();
    }

    @Override
    public PaymentSwipeData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String magnePrint = defaultMagnePrint;
      String magnePrintStatus = defaultMagnePrintStatus;
      String track1 = defaultTrack1;
      String track2 = defaultTrack2;
      String ksn = defaultKsn;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null, as in {"track2": null}, is consumed and skipped, so track2 keeps its
        // default rather than turning null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "magne_print": {
            magnePrint = magnePrintAdapter.read(jsonReader);
            continue;
          }
          case "magne_print_status": {
            magnePrintStatus = magnePrintStatusAdapter.read(jsonReader);
            continue;
          }
          case "track1": {
            track1 = track1Adapter.read(jsonReader);
            continue;
          }
          case "track2": {
            track2 = track2Adapter.read(jsonReader);
            continue;
          }
          case "ksn": {
            ksn = ksnAdapter.read(jsonReader);
            continue;
          }
          // Keys other than the five above are skipped with their whole value. If a known key
          // repeats, the last occurrence is the one kept.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The properties that never appeared in the JSON still carry their defaults here. With no
      // setter called, those defaults are null.
      return new AutoValue_PaymentSwipeData(magnePrint, magnePrintStatus, track1, track2, ksn);
    }
  }

}
