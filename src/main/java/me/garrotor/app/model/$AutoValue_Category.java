/*
 * Immutable value holder for a category with six fields that are set once in the constructor and
 * read back through getters, plus value-based equals, hashCode and toString. The nested
 * GsonTypeAdapter turns a Category into a JSON object keyed by the six property names, and back
 * again. Its read method gathers the fields in any order into locals and then passes them to the
 * AutoValue_Category constructor. equals and hashCode cover the same six fields, so two equal
 * categories always hash alike.
 */
package me.garrotor.app.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Abstract with a package-private constructor, so instances come from the AutoValue_Category
 * subclass, which is also what the adapter's read builds.
 */
abstract class $AutoValue_Category extends Category {

  private final String name;
  private final String tinyName;
  private final String noImagePlaceholder;
  private final List<Subcategory> subcategories;
  private final int index;
  private final String iconUrl;

  /**
   * No argument is checked or defaulted: a null passed here is kept as is and returned by its
   * getter.
   */
  $AutoValue_Category(
      @Nullable String name,
      @Nullable String tinyName,
      @Nullable String noImagePlaceholder,
      @Nullable List<Subcategory> subcategories,
      int index,
      @Nullable String iconUrl) {
    this.name = name;
    this.tinyName = tinyName;
    this.noImagePlaceholder = noImagePlaceholder;
    this.subcategories = subcategories;
    this.index = index;
    this.iconUrl = iconUrl;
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

  @Nullable
  @Override
  public String getNoImagePlaceholder() {
    return noImagePlaceholder;
  }

  @Nullable
  @Override
  public List<Subcategory> getSubcategories() {
    return subcategories;
  }

  @Override
  public int getIndex() {
    return index;
  }

  @Nullable
  @Override
  public String getIconUrl() {
    return iconUrl;
  }

  @Override
  public String toString() {
    return "Category{"
        + "name=" + name + ", "
        + "tinyName=" + tinyName + ", "
        + "noImagePlaceholder=" + noImagePlaceholder + ", "
        + "subcategories=" + subcategories + ", "
        + "index=" + index + ", "
        + "iconUrl=" + iconUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Category, not only this class, and reads the other side through its getters. A
    // field that is null here matches only a null on the other side.
    if (o instanceof Category) {
      Category that = (Category) o;
      return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
          && ((this.tinyName == null) ? (that.getTinyName() == null) : this.tinyName.equals(that.getTinyName()))
          && ((this.noImagePlaceholder == null) ? (that.getNoImagePlaceholder() == null) : this.noImagePlaceholder.equals(that.getNoImagePlaceholder()))
          && ((this.subcategories == null) ? (that.getSubcategories() == null) : this.subcategories.equals(that.getSubcategories()))
          && (this.index == that.getIndex())
          && ((this.iconUrl == null) ? (that.getIconUrl() == null) : this.iconUrl.equals(that.getIconUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash: 0 for null, the int itself for index. Overflow wraps. With every reference
    // null and index 0 the result is 1000003 to the sixth power modulo 2^32, so field order
    // matters.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (tinyName == null) ? 0 : tinyName.hashCode();
    h$ *= 1000003;
    h$ ^= (noImagePlaceholder == null) ? 0 : noImagePlaceholder.hashCode();
    h$ *= 1000003;
    h$ ^= (subcategories == null) ? 0 : subcategories.hashCode();
    h$ *= 1000003;
    h$ ^= index;
    h$ *= 1000003;
    h$ ^= (iconUrl == null) ? 0 : iconUrl.hashCode();
    return h$;
  }

  /**
   * Each property's adapter is fetched once from the given Gson in the constructor and reused for
   * every write and read.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Category> {
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> tinyNameAdapter;
    private final TypeAdapter<String> noImagePlaceholderAdapter;
    private final TypeAdapter<List<Subcategory>> subcategoriesAdapter;
    private final TypeAdapter<Integer> indexAdapter;
    private final TypeAdapter<String> iconUrlAdapter;
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.nameAdapter = gson.getAdapter(String.class);
      this.tinyNameAdapter = gson.getAdapter(String.class);
      this.noImagePlaceholderAdapter = gson.getAdapter(String.class);
      // A parameterized type token makes Gson pick an adapter for List<Subcategory>, whose
      // elements are read as Subcategory rather than as a raw List's untyped values. The cast is
      // unchecked, hence the suppression above.
      this.subcategoriesAdapter = (TypeAdapter<List<Subcategory>>) gson.getAdapter(TypeToken.getParameterized(List.class, Subcategory.class));
      this.indexAdapter = gson.getAdapter(Integer.class);
      this.iconUrlAdapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, Category object) throws IOException {
      // A null category is written as JSON null. Otherwise all six keys are written in a fixed
      // order, and whether null-valued keys appear depends on the writer's null-serialization
      // setting.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("tinyName");
      tinyNameAdapter.write(jsonWriter, object.getTinyName());
      jsonWriter.name("noImagePlaceholder");
      noImagePlaceholderAdapter.write(jsonWriter, object.getNoImagePlaceholder());
      jsonWriter.name("subcategories");
      subcategoriesAdapter.write(jsonWriter, object.getSubcategories());
      jsonWriter.name("index");
      // index is boxed to Integer for the adapter, so it is always written as a number.
      indexAdapter.write(jsonWriter, object.getIndex());
      jsonWriter.name("iconUrl");
      iconUrlAdapter.write(jsonWriter, object.getIconUrl());
      jsonWriter.endObject();
    }
    @Override
    public Category read(JsonReader jsonReader) throws IOException {
      // JSON null reads back as a null Category, not an empty one.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = null;
      String tinyName = null;
      String noImagePlaceholder = null;
      List<Subcategory> subcategories = null;
      // Locals start at null or 0, so a key absent from the input keeps that default. For example,
      // {"name":"Milk"} yields index 0 and all other fields null.
      int index = 0;
      String iconUrl = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null for any key is consumed and skipped, which also keeps the default. This
        // keeps a null Integer from being unboxed into index.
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
          case "noImagePlaceholder": {
            noImagePlaceholder = noImagePlaceholderAdapter.read(jsonReader);
            break;
          }
          case "subcategories": {
            subcategories = subcategoriesAdapter.read(jsonReader);
            break;
          }
          case "index": {
            index = indexAdapter.read(jsonReader);
            break;
          }
          case "iconUrl": {
            iconUrl = iconUrlAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value, nested objects included,
            // so extra fields do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Category(name, tinyName, noImagePlaceholder, subcategories, index, iconUrl);
    }
  }

}
