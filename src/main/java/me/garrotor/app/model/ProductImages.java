/*
 * Image set of a product: a thumbnail URL plus a list of ProductImage entries, both nullable. It
 * is read from a product's "photos" JSON object through the generated Gson adapter, whose Gson
 * instance also supplies the adapter for each list element.
 */
package me.garrotor.app.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class ProductImages implements Parcelable {

  public static TypeAdapter<ProductImages> typeAdapter(Gson gson) {
    return new AutoValue_ProductImages.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("thumbnail")
  public abstract String getThumbnail();

  @Nullable
  @SerializedName("images")
  public abstract List<ProductImage> getImages();
}
