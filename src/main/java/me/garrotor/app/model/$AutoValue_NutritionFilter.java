/*
 * Holds one nutrition filter as an immutable value of four properties (id, title, index and icon
 * URL) and converts it to and from a JSON object with Gson. The abstract class fixes the fields at
 * construction and defines value equality, hashing and a readable string over all four. The nested
 * adapter is the JSON path: write emits the properties under fixed keys, and read accepts them in
 * any order before constructing AutoValue_NutritionFilter. The icon URL travels under the JSON key
 * "icon", not "iconUrl", so write and read must change together.
 */
package me.garrotor.app.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

abstract class $AutoValue_NutritionFilter extends NutritionFilter {

  /**
   * id and index are primitives, so an unset value is 0; title and iconUrl may be null, as the
   * constructor's annotations allow.
   */
  private final long id;
  private final String title;
  private final long index;
  private final String iconUrl;

  $AutoValue_NutritionFilter(
      long id,
      @Nullable String title,
      long index,
      @Nullable String iconUrl) {
    this.id = id;
    this.title = title;
    this.index = index;
    this.iconUrl = iconUrl;
  }

  @Override
  public long getId() {
    return id;
  }

  @Nullable
  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public long getIndex() {
    return index;
  }

  @Nullable
  @Override
  public String getIconUrl() {
    return iconUrl;
  }

  @Override
  public String toString() {
    return "NutritionFilter{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "index=" + index + ", "
        + "iconUrl=" + iconUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any NutritionFilter implementation and reads the other side through its getters;
    // strings compare null-safely, so two null titles count as equal.
    if (o instanceof NutritionFilter) {
      NutritionFilter that = (NutritionFilter) o;
      return (this.id == that.getId())
          && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
          && (this.index == that.getIndex())
          && ((this.iconUrl == null) ? (that.getIconUrl() == null) : this.iconUrl.equals(that.getIconUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing. A long is first folded to
    // 32 bits by XOR-ing its high half into its low half: id 4294967296 gives 4294967297, which
    // casts to int 1. For id 5 the state runs 1, then 1000003, then 1000003 ^ 5 = 1000006.
    h$ ^= (int) ((id >>> 32) ^ id);
    h$ *= 1000003;
    // A null title contributes 0, which agrees with equals treating two nulls as equal.
    h$ ^= (title == null) ? 0 : title.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((index >>> 32) ^ index);
    h$ *= 1000003;
    h$ ^= (iconUrl == null) ? 0 : iconUrl.hashCode();
    return h$;
  }

  public static final class GsonTypeAdapter extends TypeAdapter<NutritionFilter> {
    private final TypeAdapter<Long> idAdapter;
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<Long> indexAdapter;
    private final TypeAdapter<String> iconUrlAdapter;
    /**
     * Resolves the four delegate adapters once, so every write and read reuses them.
     */
    public GsonTypeAdapter(Gson gson) {
      this.idAdapter = gson.getAdapter(Long.class);
      this.titleAdapter = gson.getAdapter(String.class);
      this.indexAdapter = gson.getAdapter(Long.class);
      this.iconUrlAdapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, NutritionFilter object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.getId());
      jsonWriter.name("title");
      titleAdapter.write(jsonWriter, object.getTitle());
      jsonWriter.name("index");
      indexAdapter.write(jsonWriter, object.getIndex());
      // The icon URL goes out under "icon", the key that read matches below.
      jsonWriter.name("icon");
      iconUrlAdapter.write(jsonWriter, object.getIconUrl());
      jsonWriter.endObject();
    }
    @Override
    public NutritionFilter read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      long id = 0L;
      String title = null;
      long index = 0L;
      String iconUrl = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and skipped, so that property keeps its default: 0 for id and
        // index, null for the strings.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            id = idAdapter.read(jsonReader);
            break;
          }
          case "title": {
            title = titleAdapter.read(jsonReader);
            break;
          }
          case "index": {
            index = indexAdapter.read(jsonReader);
            break;
          }
          case "icon": {
            iconUrl = iconUrlAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value. If a key repeats, the last
            // value read wins.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Absent keys keep the defaults above, so {"title":"Vegan"} yields id 0, index 0 and a null
      // icon URL.
      return new AutoValue_NutritionFilter(id, title, index, iconUrl);
    }
  }

}
