/*
 * Holds five nullable strings, a name and four description variants, as an immutable value and
 * converts it to and from JSON with the nested Gson adapter. The adapter writes the five keys in a
 * fixed order and reads them in any order, ignoring unknown keys and JSON nulls. equals compares
 * all five values through the other object's getters, and hashCode mixes the same five values, so
 * two instances of this class that are equal hash the same.
 */
package me.garrotor.app.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

abstract class $AutoValue_ProductProducer extends ProductProducer {

  private final String name;
  private final String descriptionTiny;
  private final String descriptionSmall;
  private final String descriptionMedium;
  private final String descriptionLong;

  /**
   * Arguments are stored as given; any of them may be null, and nothing checks that a name is
   * present.
   */
  $AutoValue_ProductProducer(
      @Nullable String name,
      @Nullable String descriptionTiny,
      @Nullable String descriptionSmall,
      @Nullable String descriptionMedium,
      @Nullable String descriptionLong) {
    this.name = name;
    this.descriptionTiny = descriptionTiny;
    this.descriptionSmall = descriptionSmall;
    this.descriptionMedium = descriptionMedium;
    this.descriptionLong = descriptionLong;
  }

  @Nullable
  @Override
  public String getName() {
    return name;
  }

  @Nullable
  @Override
  public String getDescriptionTiny() {
    return descriptionTiny;
  }

  @Nullable
  @Override
  public String getDescriptionSmall() {
    return descriptionSmall;
  }

  @Nullable
  @Override
  public String getDescriptionMedium() {
    return descriptionMedium;
  }

  @Nullable
  @Override
  public String getDescriptionLong() {
    return descriptionLong;
  }

  @Override
  public String toString() {
    // Nulls print as the word null, so a producer with only name X set shows
    // ProductProducer{name=X, descriptionTiny=null, descriptionSmall=null, descriptionMedium=null,
    // descriptionLong=null}.
    return "ProductProducer{"
        + "name=" + name + ", "
        + "descriptionTiny=" + descriptionTiny + ", "
        + "descriptionSmall=" + descriptionSmall + ", "
        + "descriptionMedium=" + descriptionMedium + ", "
        + "descriptionLong=" + descriptionLong
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductProducer) {
      ProductProducer that = (ProductProducer) o;
      // The checks run in field order and stop at the first mismatch; each one treats two nulls as
      // equal and null against a value as different.
      return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
          && ((this.descriptionTiny == null) ? (that.getDescriptionTiny() == null) : this.descriptionTiny.equals(that.getDescriptionTiny()))
          && ((this.descriptionSmall == null) ? (that.getDescriptionSmall() == null) : this.descriptionSmall.equals(that.getDescriptionSmall()))
          && ((this.descriptionMedium == null) ? (that.getDescriptionMedium() == null) : this.descriptionMedium.equals(that.getDescriptionMedium()))
          && ((this.descriptionLong == null) ? (that.getDescriptionLong() == null) : this.descriptionLong.equals(that.getDescriptionLong()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each of the five fields is mixed in by multiplying by 1000003 and then XORing its hash, with
    // null as 0, so with all five null the result is 1000003 to the fifth power, cut to 32 bits.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (descriptionTiny == null) ? 0 : descriptionTiny.hashCode();
    h$ *= 1000003;
    h$ ^= (descriptionSmall == null) ? 0 : descriptionSmall.hashCode();
    h$ *= 1000003;
    h$ ^= (descriptionMedium == null) ? 0 : descriptionMedium.hashCode();
    h$ *= 1000003;
    h$ ^= (descriptionLong == null) ? 0 : descriptionLong.hashCode();
    return h$;
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ProductProducer> {
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> descriptionTinyAdapter;
    private final TypeAdapter<String> descriptionSmallAdapter;
    private final TypeAdapter<String> descriptionMediumAdapter;
    private final TypeAdapter<String> descriptionLongAdapter;
    /**
     * All five adapters are the same String adapter from Gson, fetched once when this adapter is
     * created.
     */
    public GsonTypeAdapter(Gson gson) {
      this.nameAdapter = gson.getAdapter(String.class);
      this.descriptionTinyAdapter = gson.getAdapter(String.class);
      this.descriptionSmallAdapter = gson.getAdapter(String.class);
      this.descriptionMediumAdapter = gson.getAdapter(String.class);
      this.descriptionLongAdapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, ProductProducer object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All five keys are always emitted in declaration order; a null value becomes a JSON null
      // that the writer keeps or drops according to its serialize-nulls setting.
      jsonWriter.beginObject();
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("descriptionTiny");
      descriptionTinyAdapter.write(jsonWriter, object.getDescriptionTiny());
      jsonWriter.name("descriptionSmall");
      descriptionSmallAdapter.write(jsonWriter, object.getDescriptionSmall());
      jsonWriter.name("descriptionMedium");
      descriptionMediumAdapter.write(jsonWriter, object.getDescriptionMedium());
      jsonWriter.name("descriptionLong");
      descriptionLongAdapter.write(jsonWriter, object.getDescriptionLong());
      jsonWriter.endObject();
    }
    @Override
    public ProductProducer read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Locals start as null so that any key absent from the input, or present with a JSON null,
      // leaves that property null in the result.
      jsonReader.beginObject();
      String name = null;
      String descriptionTiny = null;
      String descriptionSmall = null;
      String descriptionMedium = null;
      String descriptionLong = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys match case-sensitively; descriptiontiny, for example, falls to the default case and
        // is skipped.
        switch (_name) {
          case "name": {
            name = nameAdapter.read(jsonReader);
            break;
          }
          case "descriptionTiny": {
            descriptionTiny = descriptionTinyAdapter.read(jsonReader);
            break;
          }
          case "descriptionSmall": {
            descriptionSmall = descriptionSmallAdapter.read(jsonReader);
            break;
          }
          case "descriptionMedium": {
            descriptionMedium = descriptionMediumAdapter.read(jsonReader);
            break;
          }
          case "descriptionLong": {
            descriptionLong = descriptionLongAdapter.read(jsonReader);
            break;
          }
          default: {
            // skipValue consumes the entire value, including nested objects and arrays, keeping
            // the reader aligned on the next key.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The constructor takes values in declaration order, not in the order the keys appeared in
      // the JSON.
      return new AutoValue_ProductProducer(name, descriptionTiny, descriptionSmall, descriptionMedium, descriptionLong);
    }
  }

}
