/*
 * Converts ApiCategory values to and from JSON objects with Gson. The constructor passes four
 * strings and a subcategory list to the superclass. The nested GsonTypeAdapter gets its delegates
 * from a Gson instance and writes five named properties in a fixed order. It reads them back in
 * any order, starting each one from a default field that the chained setters can change.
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

import me.garrotor.app.model.Subcategory;

final class AutoValue_ApiCategory extends $AutoValue_ApiCategory {
  AutoValue_ApiCategory(String name, String nameTiny, String noImagePlaceholder, String iconUrl,
      List<Subcategory> subcategories) {
    super(name, nameTiny, noImagePlaceholder, iconUrl, subcategories);
  }
  /**
   * The default fields belong to this adapter instance, so a setter affects every later read
   * through it. Each setter returns this so several defaults can be set in one expression.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ApiCategory> {
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> nameTinyAdapter;
    private final TypeAdapter<String> noImagePlaceholderAdapter;
    private final TypeAdapter<String> iconUrlAdapter;
    private final TypeAdapter<List<Subcategory>> subcategoriesAdapter;
    private String defaultName = null;
    private String defaultNameTiny = null;
    private String defaultNoImagePlaceholder = null;
    private String defaultIconUrl = null;
    private List<Subcategory> defaultSubcategories = null;
    /**
     * Delegates are fetched once here, so Subcategory elements are handled by whatever adapter
     * this Gson resolves for that type. The TypeToken keeps the list's element type, so the
     * elements are read as Subcategory rather than untyped maps.
     */
    public GsonTypeAdapter(Gson gson) {
      this.nameAdapter = gson.getAdapter(String.class);
      this.nameTinyAdapter = gson.getAdapter(String.class);
      this.noImagePlaceholderAdapter = gson.getAdapter(String.class);
      this.iconUrlAdapter = gson.getAdapter(String.class);
      this.subcategoriesAdapter = gson.getAdapter(new TypeToken<List<Subcategory>>() {});
    }
    public GsonTypeAdapter setDefaultName(String defaultName) {
      this.defaultName = defaultName;
      return this;
    }
    public GsonTypeAdapter setDefaultNameTiny(String defaultNameTiny) {
      this.defaultNameTiny = defaultNameTiny;
      return this;
    }
    public GsonTypeAdapter setDefaultNoImagePlaceholder(String defaultNoImagePlaceholder) {
      this.defaultNoImagePlaceholder = defaultNoImagePlaceholder;
      return this;
    }
    public GsonTypeAdapter setDefaultIconUrl(String defaultIconUrl) {
      this.defaultIconUrl = defaultIconUrl;
      return this;
    }
    public GsonTypeAdapter setDefaultSubcategories(List<Subcategory> defaultSubcategories) {
      this.defaultSubcategories = defaultSubcategories;
      return this;
    }
    @Override
    public void write(JsonWriter jsonWriter, ApiCategory object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("name_tiny");
      nameTinyAdapter.write(jsonWriter, object.getNameTiny());
      jsonWriter.name("no_image_placeholder");
      noImagePlaceholderAdapter.write(jsonWriter, object.getNoImagePlaceholder());
      // The key names differ from the property names: iconUrl is stored as icon and subcategories
      // as sub_categories. Keep these strings in step with the case labels in read.
      jsonWriter.name("icon");
      iconUrlAdapter.write(jsonWriter, object.getIconUrl());
      jsonWriter.name("sub_categories");
      subcategoriesAdapter.write(jsonWriter, object.getSubcategories());
      jsonWriter.endObject();
    }
    @Override
    public ApiCategory read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = defaultName;
      String nameTiny = defaultNameTiny;
      String noImagePlaceholder = defaultNoImagePlaceholder;
      String iconUrl = defaultIconUrl;
      List<Subcategory> subcategories = defaultSubcategories;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // The null is consumed without calling a delegate, so an explicit null behaves the same as
        // a missing key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "name": {
            name = nameAdapter.read(jsonReader);
            continue;
          }
          case "name_tiny": {
            nameTiny = nameTinyAdapter.read(jsonReader);
            continue;
          }
          case "no_image_placeholder": {
            noImagePlaceholder = noImagePlaceholderAdapter.read(jsonReader);
            continue;
          }
          case "icon": {
            iconUrl = iconUrlAdapter.read(jsonReader);
            continue;
          }
          case "sub_categories": {
            subcategories = subcategoriesAdapter.read(jsonReader);
            continue;
          }
          // Keys with no case have their value skipped, however deeply nested, so extra server
          // fields do not break parsing. If a known key appears twice, the later value wins
          // because each case overwrites the local.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ApiCategory(name, nameTiny, noImagePlaceholder, iconUrl, subcategories);
    }
  }
}
