/*
 * Holds an immutable pair of nullable strings, type and url, and converts it to and from a JSON
 * object with the nested Gson adapter. equals and hashCode use both values and read the other side
 * through ProductImage getters, so any ProductImage with the same pair compares equal. JSON comes
 * in through read, which gathers the two keys in any order and builds an AutoValue_ProductImage.
 */
package me.garrotor.app.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

abstract class $AutoValue_ProductImage extends ProductImage {

  private final String type;
  private final String url;

  $AutoValue_ProductImage(
      @Nullable String type,
      @Nullable String url) {
    this.type = type;
    this.url = url;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Nullable
  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "ProductImage{"
        + "type=" + type + ", "
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductImage) {
      ProductImage that = (ProductImage) o;
      // A field matches when both sides are null or when String.equals holds; a null on one side
      // and a value on the other gives false.
      return ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
          && ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before XORing in each field's hash, with null counting as 0; with both
    // fields null the int overflows to -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : url.hashCode();
    return h$;
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ProductImage> {
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> urlAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.typeAdapter = gson.getAdapter(String.class);
      this.urlAdapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, ProductImage object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      // A null value is handed to the String adapter as a JSON null, so whether the key is kept or
      // dropped is decided by the writer's serialize-nulls setting.
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("url");
      urlAdapter.write(jsonWriter, object.getUrl());
      jsonWriter.endObject();
    }
    @Override
    public ProductImage read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String type = null;
      String url = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, leaving the local null exactly
        // as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          case "url": {
            url = urlAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value, nested or not, so extra
            // input fields do not fail the read.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ProductImage(type, url);
    }
  }

}
