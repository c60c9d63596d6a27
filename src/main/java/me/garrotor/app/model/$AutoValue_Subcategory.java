/*
 * Holds two nullable strings, name and tinyName, as an immutable value and converts them to and
 * from a JSON object through the nested Gson adapter; equality, hashing and the JSON round trip
 * all cover exactly these two fields.
 */
package me.garrotor.app.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

abstract class $AutoValue_Subcategory extends Subcategory {

  private final String name;
  private final String tinyName;

  $AutoValue_Subcategory(
      @Nullable String name,
      @Nullable String tinyName) {
    this.name = name;
    this.tinyName = tinyName;
  }

  @Nullable
  @Override
  public String getName() {
    return name;
  }

  @Nullable
  @Override
  public String getTinyName() {
    return tinyName;
  }

  @Override
  public String toString() {
    return "Subcategory{"
        + "name=" + name + ", "
        + "tinyName=" + tinyName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Subcategory) {
      Subcategory that = (Subcategory) o;
      // Compares against any Subcategory through its getters; name is checked first and tinyName
      // only if name matched.
      return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
          && ((this.tinyName == null) ? (that.getTinyName() == null) : this.tinyName.equals(that.getTinyName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With name A and tinyName null the result is (1000003 ^ 65), which is 999938, times 1000003
    // in wrapping int arithmetic, since A hashes to 65 and null adds 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (tinyName == null) ? 0 : tinyName.hashCode();
    return h$;
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Subcategory> {
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> tinyNameAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.nameAdapter = gson.getAdapter(String.class);
      this.tinyNameAdapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, Subcategory object) throws IOException {
      // A null Subcategory is written as JSON null, and read returns null for that same token, so
      // null values survive a round trip.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("tinyName");
      tinyNameAdapter.write(jsonWriter, object.getTinyName());
      jsonWriter.endObject();
    }
    @Override
    public Subcategory read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = null;
      String tinyName = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, leaving that field null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "name": {
            name = nameAdapter.read(jsonReader);
            break;
          }
          case "tinyName": {
            tinyName = tinyNameAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, so extra properties in the input are tolerated.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Missing keys leave their field null; neither field is required.
      return new AutoValue_Subcategory(name, tinyName);
    }
  }

}
