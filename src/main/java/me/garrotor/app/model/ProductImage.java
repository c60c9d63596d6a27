/*
 * One image of a product, with an optional type label and URL, read from JSON through the
 * generated Gson adapter and parcelable; ProductImages holds a list of these.
 */
package me.garrotor.app.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class ProductImage implements Parcelable {

  public static TypeAdapter<ProductImage> typeAdapter(Gson gson) {
    return new AutoValue_ProductImage.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("type")
  public abstract String getType();

  @Nullable
  @SerializedName("url")
  public abstract String getUrl();
}
