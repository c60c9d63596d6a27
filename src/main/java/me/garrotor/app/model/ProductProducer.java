/*
 * Who makes a product: a name and descriptions in four lengths from tiny to long, all nullable. It
 * is read from the JSON under a product's "producer" key through the generated Gson adapter and is
 * parcelable along with the product. Its description keys are the same names Product uses for its
 * own descriptions.
 */
package me.garrotor.app.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class ProductProducer implements Parcelable {

  public static TypeAdapter<ProductProducer> typeAdapter(Gson gson) {
    return new AutoValue_ProductProducer.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("name")
  public abstract String getName();

  @Nullable
  @SerializedName("descriptionTiny")
  public abstract String getDescriptionTiny();

  @Nullable
  @SerializedName("descriptionSmall")
  public abstract String getDescriptionSmall();

  @Nullable
  @SerializedName("descriptionMedium")
  public abstract String getDescriptionMedium();

  @Nullable
  @SerializedName("descriptionLong")
  public abstract String getDescriptionLong();
}
