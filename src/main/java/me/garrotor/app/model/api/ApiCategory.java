/*
 * Describes a category's JSON shape as an AutoValue type: its name and short name, a placeholder
 * used when there is no image, an icon, and a list of Subcategory entries. Each getter maps to a
 * JSON key through @SerializedName, and all values may be null.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

import me.garrotor.app.model.Subcategory;

@AutoValue
public abstract class ApiCategory {

  /**
   * Returns a new AutoValue_ApiCategory.GsonTypeAdapter bound to the supplied Gson each time it is
   * called.
   */
  public static TypeAdapter<ApiCategory> typeAdapter(Gson gson) {
    return new AutoValue_ApiCategory.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("name")
  public abstract String getName();

  @Nullable
  @SerializedName("name_tiny")
  public abstract String getNameTiny();

  @Nullable
  @SerializedName("no_image_placeholder")
  public abstract String getNoImagePlaceholder();

  /**
   * The JSON key is icon, while the getter is named getIconUrl.
   */
  @Nullable
  @SerializedName("icon")
  public abstract String getIconUrl();

  /**
   * Subcategory comes from the me.garrotor.app.model package, so this list's elements use that
   * type's own JSON mapping.
   */
  @Nullable
  @SerializedName("sub_categories")
  public abstract List<Subcategory> getSubcategories();
}
