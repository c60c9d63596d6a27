/*
 * Holds an immutable image set made of a nullable thumbnail string and a nullable list of
 * ApiProductImage, with value equality, hashing and a string form. The nested Gson adapter maps it
 * to and from a JSON object with keys thumbnail and images. The list is read and written through a
 * List adapter, which delegates each element to whatever adapter the same Gson resolves for
 * ApiProductImage. Missing keys, null keys and unknown keys all leave the matching field null or
 * are ignored.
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

import javax.annotation.Nullable;

abstract class $AutoValue_ApiProductImages extends ApiProductImages {

  private final String thumbnail;
  private final List<ApiProductImage> images;

  /**
   * Stores both references as given; either may be null.
   */
  $AutoValue_ApiProductImages(
      @Nullable String thumbnail,
      @Nullable List<ApiProductImage> images) {
    this.thumbnail = thumbnail;
    this.images = images;
  }

  @Nullable
  @Override
  public String getThumbnail() {
    return thumbnail;
  }

  @Nullable
  @Override
  public List<ApiProductImage> getImages() {
    return images;
  }

  @Override
  public String toString() {
    return "ApiProductImages{"
        + "thumbnail=" + thumbnail + ", "
        + "images=" + images
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The lists are compared with List.equals, so element order matters and each element is
    // compared with its own equals. For example, [a, b] is not equal to [b, a].
    if (o instanceof ApiProductImages) {
      ApiProductImages that = (ApiProductImages) o;
      return ((this.thumbnail == null) ? (that.getThumbnail() == null) : this.thumbnail.equals(that.getThumbnail()))
          && ((this.images == null) ? (that.getImages() == null) : this.images.equals(that.getImages()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // By the List contract an empty list hashes to 1, whereas a null list contributes 0, so an
    // empty list and null images produce different hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
    h$ *= 1000003;
    h$ ^= (images == null) ? 0 : images.hashCode();
    return h$;
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ApiProductImages> {
    private final TypeAdapter<String> thumbnailAdapter;
    private final TypeAdapter<List<ApiProductImage>> imagesAdapter;
    /**
     * getAdapter on a parameterized TypeToken returns a wildcard-typed adapter, hence the
     * unchecked cast to the List<ApiProductImage> adapter.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.thumbnailAdapter = gson.getAdapter(String.class);
      this.imagesAdapter = (TypeAdapter<List<ApiProductImage>>) gson.getAdapter(TypeToken.getParameterized(List.class, ApiProductImage.class));
    }
    @Override
    public void write(JsonWriter jsonWriter, ApiProductImages object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("thumbnail");
      thumbnailAdapter.write(jsonWriter, object.getThumbnail());
      jsonWriter.name("images");
      // When no images are set, the list adapter receives null for this value.
      imagesAdapter.write(jsonWriter, object.getImages());
      jsonWriter.endObject();
    }
    @Override
    public ApiProductImages read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String thumbnail = null;
      List<ApiProductImage> images = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed here and never reaches the switch, so that
        // field stays null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "thumbnail": {
            thumbnail = thumbnailAdapter.read(jsonReader);
            break;
          }
          case "images": {
            // The whole JSON array is read in one call. An empty array gives an empty list, which
            // differs from the null left when the key is missing.
            images = imagesAdapter.read(jsonReader);
            break;
          }
          default: {
            // Skips unknown keys whole, including nested objects or arrays.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ApiProductImages(thumbnail, images);
    }
  }

}
