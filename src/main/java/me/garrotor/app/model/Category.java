/*
 * Product category read from and written to JSON with Gson: each getter's @SerializedName gives
 * its JSON key, and typeAdapter hands Gson the adapter backed by AutoValue_Category. Implementing
 * Parcelable lets a category travel inside Android bundles.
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
public abstract class Category implements Parcelable {

  public static TypeAdapter<Category> typeAdapter(Gson gson) {
    return new AutoValue_Category.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("name")
  public abstract String getName();

  @Nullable
  @SerializedName("tinyName")
  public abstract String getTinyName();

  @Nullable
  @SerializedName("noImagePlaceholder")
  public abstract String getNoImagePlaceholder();

  @Nullable
  @SerializedName("subcategories")
  public abstract List<Subcategory> getSubcategories();

  /**
   * This is the only property that is not nullable; all the others may be absent.
   */
  @SerializedName("index")
  public abstract int getIndex();

  @Nullable
  @SerializedName("iconUrl")
  public abstract String getIconUrl();
}
