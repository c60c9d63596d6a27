/*
 * One nutrition line of a product: a title, a unit, and amounts per package and per serving. It is
 * read from JSON by the keys in @SerializedName and is parcelable for passing between Android
 * components.
 */
package me.garrotor.app.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class NutritionFact implements Parcelable {

  /**
   * Gson uses the returned generated adapter for this type, so it must be registered with Gson
   * before a NutritionFact can be read.
   */
  public static TypeAdapter<NutritionFact> typeAdapter(Gson gson) {
    return new AutoValue_NutritionFact.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("title")
  public abstract String getTitle();

  @Nullable
  @SerializedName("unit")
  public abstract String getUnit();

  @SerializedName("amountPackage")
  public abstract int getAmountPackage();

  @SerializedName("amountServing")
  public abstract int getAmountServing();
}
