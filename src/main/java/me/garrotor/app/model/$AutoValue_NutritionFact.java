/*
 * Immutable value of a title, a unit and two int amounts, with value-based equals, hashCode and
 * toString. The nested GsonTypeAdapter maps it to a JSON object keyed by the four property names,
 * and back. Its read method accepts keys in any order, skips unknown ones and builds an
 * AutoValue_NutritionFact.
 */
package me.garrotor.app.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

abstract class $AutoValue_NutritionFact extends NutritionFact {

  private final String title;
  private final String unit;
  private final int amountPackage;
  private final int amountServing;

  $AutoValue_NutritionFact(
      @Nullable String title,
      @Nullable String unit,
      int amountPackage,
      int amountServing) {
    this.title = title;
    this.unit = unit;
    this.amountPackage = amountPackage;
    this.amountServing = amountServing;
  }

  @Nullable
  @Override
  public String getTitle() {
    return title;
  }

  @Nullable
  @Override
  public String getUnit() {
    return unit;
  }

  @Override
  public int getAmountPackage() {
    return amountPackage;
  }

  @Override
  public int getAmountServing() {
    return amountServing;
  }

  @Override
  public String toString() {
    return "NutritionFact{"
        + "title=" + title + ", "
        + "unit=" + unit + ", "
        + "amountPackage=" + amountPackage + ", "
        + "amountServing=" + amountServing
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NutritionFact) {
      NutritionFact that = (NutritionFact) o;
      return ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
          && ((this.unit == null) ? (that.getUnit() == null) : this.unit.equals(that.getUnit()))
          && (this.amountPackage == that.getAmountPackage())
          && (this.amountServing == that.getAmountServing());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The title and unit add 0 when null, and the two amounts are XORed in as plain ints, in field
    // order.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : title.hashCode();
    h$ *= 1000003;
    h$ ^= (unit == null) ? 0 : unit.hashCode();
    h$ *= 1000003;
    h$ ^= amountPackage;
    h$ *= 1000003;
    h$ ^= amountServing;
    return h$;
  }

  /**
   * The four adapters are looked up once per GsonTypeAdapter from the Gson passed in and reused
   * for every call.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<NutritionFact> {
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> unitAdapter;
    private final TypeAdapter<Integer> amountPackageAdapter;
    private final TypeAdapter<Integer> amountServingAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.titleAdapter = gson.getAdapter(String.class);
      this.unitAdapter = gson.getAdapter(String.class);
      this.amountPackageAdapter = gson.getAdapter(Integer.class);
      this.amountServingAdapter = gson.getAdapter(Integer.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, NutritionFact object) throws IOException {
      // A null fact becomes JSON null. Otherwise the four keys are written in the fixed order
      // title, unit, amountPackage, amountServing, with the ints boxed to Integer.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("title");
      titleAdapter.write(jsonWriter, object.getTitle());
      jsonWriter.name("unit");
      unitAdapter.write(jsonWriter, object.getUnit());
      jsonWriter.name("amountPackage");
      amountPackageAdapter.write(jsonWriter, object.getAmountPackage());
      jsonWriter.name("amountServing");
      amountServingAdapter.write(jsonWriter, object.getAmountServing());
      jsonWriter.endObject();
    }
    @Override
    public NutritionFact read(JsonReader jsonReader) throws IOException {
      // JSON null reads back as a null fact, mirroring write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String title = null;
      String unit = null;
      // Both amounts default to 0. Input such as {"title":"Fat","unit":"g"} therefore yields
      // amountPackage 0 and amountServing 0, just as if both had been sent as 0.
      int amountPackage = 0;
      int amountServing = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key with a null value is consumed and ignored. This keeps the field at its default and
        // avoids unboxing null into an int amount.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "title": {
            title = titleAdapter.read(jsonReader);
            break;
          }
          case "unit": {
            unit = unitAdapter.read(jsonReader);
            break;
          }
          case "amountPackage": {
            amountPackage = amountPackageAdapter.read(jsonReader);
            break;
          }
          case "amountServing": {
            amountServing = amountServingAdapter.read(jsonReader);
            break;
          }
          default: {
            // skipValue consumes the whole value of an unknown key, however deeply nested, so the
            // loop next sees the following key.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_NutritionFact(title, unit, amountPackage, amountServing);
    }
  }

}
