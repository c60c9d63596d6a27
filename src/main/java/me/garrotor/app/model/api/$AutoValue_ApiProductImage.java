/*
 * Holds an immutable pair of nullable strings, type and path, with value-based equality, hashing
 * and a readable string form. It also converts the pair to and from a JSON object through the
 * nested Gson adapter. Reading accepts the two keys in any order, ignores explicit nulls and
 * unknown keys, and passes what it collected to the concrete subclass's constructor. Writing
 * always emits type first, then path.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

abstract class $AutoValue_ApiProductImage extends ApiProductImage {

  private final String type;
  private final String path;

  /**
   * Either argument may be null, and each getter returns exactly the reference stored here.
   */
  $AutoValue_ApiProductImage(
      @Nullable String type,
      @Nullable String path) {
    this.type = type;
    this.path = path;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Nullable
  @Override
  public String getPath() {
    return path;
  }

  @Override
  public String toString() {
    return "ApiProductImage{"
        + "type=" + type + ", "
        + "path=" + path
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters, so any ApiProductImage with the same two values
    // counts as equal, not only instances of this class.
    if (o instanceof ApiProductImage) {
      ApiProductImage that = (ApiProductImage) o;
      return ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
          && ((this.path == null) ? (that.getPath() == null) : this.path.equals(that.getPath()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XORing its hash, so field order
    // matters. With both fields null the result is 1000003 squared wrapped to int, which is
    // -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    h$ ^= (path == null) ? 0 : path.hashCode();
    return h$;
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ApiProductImage> {
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> pathAdapter;
    public GsonTypeAdapter(Gson gson) {
      // Both adapters are resolved once from the supplied Gson and reused for every read and
      // write.
      this.typeAdapter = gson.getAdapter(String.class);
      this.pathAdapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, ApiProductImage object) throws IOException {
      // A null image is written as a JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("path");
      pathAdapter.write(jsonWriter, object.getPath());
      jsonWriter.endObject();
    }
    @Override
    public ApiProductImage read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String type = null;
      String path = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null for any key is consumed and skipped, which leaves that field null
        // exactly as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Unknown keys are skipped whole, and a repeated key overwrites the earlier value. For
        // example, {"path":"a","x":[1],"path":"b"} yields type null and path b.
        switch (_name) {
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          case "path": {
            path = pathAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ApiProductImage(type, path);
    }
  }

}
