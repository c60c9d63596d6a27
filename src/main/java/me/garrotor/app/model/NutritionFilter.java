/*
 * A nutrition filter as the server describes it, with a numeric id, title, ordering index and icon
 * URL, read from JSON by the keys in @SerializedName and parcelable.
 */
package me.garrotor.app.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class NutritionFilter implements Parcelable {

  /**
   * The generated adapter maps the JSON key "icon" onto getIconUrl.
   */
  public static TypeAdapter<NutritionFilter> typeAdapter(Gson gson) {
    return new AutoValue_NutritionFilter.GsonTypeAdapter(gson);
  }

  @SerializedName("id")
  public abstract long getId();

  @Nullable
  @SerializedName("title")
  public abstract String getTitle();

  @SerializedName("index")
  public abstract long getIndex();

  @Nullable
  @SerializedName("icon")
  public abstract String getIconUrl();
}
