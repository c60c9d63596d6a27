/*
 * Describes one nutrition filter read from JSON: a numeric id, a title and an icon URL. It is
 * Parcelable, so it can travel in an Android Bundle or Intent; the Parcel code lives in the
 * generated AutoValue subclass.
 */
package me.garrotor.app.model.api;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class ApiNutritionFilter implements Parcelable {

  public static TypeAdapter<ApiNutritionFilter> typeAdapter(Gson gson) {
    return new AutoValue_ApiNutritionFilter.GsonTypeAdapter(gson);
  }

  @SerializedName("id")
  public abstract long getId();

  @Nullable
  @SerializedName("title")
  public abstract String getTitle();

  @Nullable
  @SerializedName("icon")
  public abstract String getIconUrl();
}
