/*
 * Holds one product photo read from JSON, a type label and a path, as a Parcelable AutoValue value
 * that appears in the list inside ApiProductImages. Both fields are nullable and are passed
 * through as read.
 */
package me.garrotor.app.model.api;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class ApiProductImage implements Parcelable {

  public static TypeAdapter<ApiProductImage> typeAdapter(Gson gson) {
    return new AutoValue_ApiProductImage.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("type")
  public abstract String getType();

  @Nullable
  @SerializedName("path")
  public abstract String getPath();
}
