/*
 * A product subcategory with a full and a short name, both nullable, read from JSON by the keys
 * "name" and "tinyName" through the generated Gson adapter and parcelable.
 */
package me.garrotor.app.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class Subcategory implements Parcelable {

  public static TypeAdapter<Subcategory> typeAdapter(Gson gson) {
    return new AutoValue_Subcategory.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("name")
  public abstract String getName();

  @Nullable
  @SerializedName("tinyName")
  public abstract String getTinyName();
}
