/*
 * Converts ScanLogic values to and from a JSON object holding eight String properties and one list
 * of AntennaConfiguration. Several JSON keys differ from the property names: antennae maps to
 * antennasConfiguration, read_behavior to readBehavior, tag_encoding to tagEncoding and
 * q_algorithm to QAlgorithm. A nested Gson TypeAdapter delegates each property to an adapter
 * obtained from Gson, and the list adapter in turn relies on whatever adapter Gson provides for
 * AntennaConfiguration. The read method seeds every property from a default held in the adapter,
 * which a non-null JSON value for the matching key replaces, so the default setters must be called
 * before read.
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

@SuppressWarnings("all")
final class AutoValue_ScanLogic extends $AutoValue_ScanLogic {

  AutoValue_ScanLogic(String switching, List<AntennaConfiguration> antennasConfiguration,
      String readBehavior, String tari, String blf, String tagEncoding, String QAlgorithm,
      String session, String target) {
    super(switching, antennasConfiguration, readBehavior, tari, blf, tagEncoding, QAlgorithm, session, target);
  }

  /**
   * The nine property adapters are fetched from Gson once in the constructor and reused on every
   * call. The nine defaults are per-instance mutable state that starts out null.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ScanLogic> {
    private final TypeAdapter<String> switchingAdapter;
    private final TypeAdapter<List<AntennaConfiguration>> antennasConfigurationAdapter;
    private final TypeAdapter<String> readBehaviorAdapter;
    private final TypeAdapter<String> tariAdapter;
    private final TypeAdapter<String> blfAdapter;
    private final TypeAdapter<String> tagEncodingAdapter;
    private final TypeAdapter<String> QAlgorithmAdapter;
    private final TypeAdapter<String> sessionAdapter;
    private final TypeAdapter<String> targetAdapter;
    private String defaultSwitching = null;
    private List<AntennaConfiguration> defaultAntennasConfiguration = null;
    private String defaultReadBehavior = null;
    private String defaultTari = null;
    private String defaultBlf = null;
    private String defaultTagEncoding = null;
    private String defaultQAlgorithm = null;
    private String defaultSession = null;
    private String defaultTarget = null;

    public GsonTypeAdapter(Gson gson) {
      this.switchingAdapter = gson.getAdapter(String.class);
      // An anonymous TypeToken subclass keeps the element type of the list. A plain List.class
      // would lose it, and elements would not be read as AntennaConfiguration.
      this.antennasConfigurationAdapter = gson.getAdapter(new TypeToken<List<AntennaConfiguration>>() {});
      this.readBehaviorAdapter = gson.getAdapter(String.class);
      this.tariAdapter = gson.getAdapter(String.class);
      this.blfAdapter = gson.getAdapter(String.class);
      this.tagEncodingAdapter = gson.getAdapter(String.class);
      this.QAlgorithmAdapter = gson.getAdapter(String.class);
      this.sessionAdapter = gson.getAdapter(String.class);
      this.targetAdapter = gson.getAdapter(String.class);
    }

    public GsonTypeAdapter setDefaultSwitching(String defaultSwitching) {
      this.defaultSwitching = defaultSwitching;
      return this;
    }

    /**
     * The list default is stored as the same reference that was passed in. read then hands that
     * same reference on to the new ScanLogic, so later changes to that list through it are visible
     * there.
     */
    public GsonTypeAdapter setDefaultAntennasConfiguration(List<AntennaConfiguration> defaultAntennasConfiguration) {
      this.defaultAntennasConfiguration = defaultAntennasConfiguration;
      return this;
    }

    public GsonTypeAdapter setDefaultReadBehavior(String defaultReadBehavior) {
      this.defaultReadBehavior = defaultReadBehavior;
      return this;
    }

    public GsonTypeAdapter setDefaultTari(String defaultTari) {
      this.defaultTari = defaultTari;
      return this;
    }

    public GsonTypeAdapter setDefaultBlf(String defaultBlf) {
      this.defaultBlf = defaultBlf;
      return this;
    }

    public GsonTypeAdapter setDefaultTagEncoding(String defaultTagEncoding) {
      this.defaultTagEncoding = defaultTagEncoding;
      return this;
    }

    public GsonTypeAdapter setDefaultQAlgorithm(String defaultQAlgorithm) {
      this.defaultQAlgorithm = defaultQAlgorithm;
      return this;
    }

    public GsonTypeAdapter setDefaultSession(String defaultSession) {
      this.defaultSession = defaultSession;
      return this;
    }

    public GsonTypeAdapter setDefaultTarget(String defaultTarget) {
      this.defaultTarget = defaultTarget;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, ScanLogic object) throws IOException {
      // A null object is written as a JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("switching");
      switchingAdapter.write(jsonWriter, object.getSwitching());
      // The property is written under the key antennae, and read matches the same key. Renaming
      // either side alone would stop the list from round-tripping.
      jsonWriter.name("antennae");
      antennasConfigurationAdapter.write(jsonWriter, object.getAntennasConfiguration());
      jsonWriter.name("read_behavior");
      readBehaviorAdapter.write(jsonWriter, object.getReadBehavior());
      jsonWriter.name("tari");
      tariAdapter.write(jsonWriter, object.getTari());
      jsonWriter.name("blf");
      blfAdapter.write(jsonWriter, object.getBlf());
      jsonWriter.name("tag_encoding");
      tagEncodingAdapter.write(jsonWriter, object.getTagEncoding());
      // The QAlgorithm property uses the snake_case key q_algorithm on both the write and the read
      // side.
      jsonWriter.name("q_algorithm");
      QAlgorithmAdapter.write(jsonWriter, object.getQAlgorithm());
      jsonWriter.name("session");
      sessionAdapter.write(jsonWriter, object.getSession());
      jsonWriter.name("target");
      targetAdapter.write(jsonWriter, object.getTarget());
      jsonWriter.endObject();
    }

    @Override
    public ScanLogic read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null ScanLogic without opening an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String switching = defaultSwitching;
      // Until the antennae key is seen, the list is the default reference, null unless
      // setDefaultAntennasConfiguration was called.
      List<AntennaConfiguration> antennasConfiguration = defaultAntennasConfiguration;
      String readBehavior = defaultReadBehavior;
      String tari = defaultTari;
      String blf = defaultBlf;
      String tagEncoding = defaultTagEncoding;
      String QAlgorithm = defaultQAlgorithm;
      String session = defaultSession;
      String target = defaultTarget;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null such as {"antennae": null} is consumed and skipped, so the property
        // keeps its default rather than becoming null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "switching": {
            switching = switchingAdapter.read(jsonReader);
            continue;
          }
          // The value under this key must be a JSON array; the list adapter reads each element as
          // an AntennaConfiguration.
          case "antennae": {
            antennasConfiguration = antennasConfigurationAdapter.read(jsonReader);
            continue;
          }
          case "read_behavior": {
            readBehavior = readBehaviorAdapter.read(jsonReader);
            continue;
          }
          case "tari": {
            tari = tariAdapter.read(jsonReader);
            continue;
          }
          case "blf": {
            blf = blfAdapter.read(jsonReader);
            continue;
          }
          case "tag_encoding": {
            tagEncoding = tagEncodingAdapter.read(jsonReader);
            continue;
          }
          case "q_algorithm": {
            QAlgorithm = QAlgorithmAdapter.read(jsonReader);
            continue;
          }
          case "session": {
            session = sessionAdapter.read(jsonReader);
            continue;
          }
          case "target": {
            target = targetAdapter.read(jsonReader);
            continue;
          }
          // Unrecognised keys are skipped together with their full value, including nested arrays
          // or objects. If a known key appears more than once, the later value overwrites the
          // earlier one.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The constructor receives the properties in its declared order, which differs from the
      // order of keys in the JSON. Properties never seen in the JSON still hold their defaults.
      return new AutoValue_ScanLogic(switching, antennasConfiguration, readBehavior, tari, blf, tagEncoding, QAlgorithm, session, target);
    }
  }

}
