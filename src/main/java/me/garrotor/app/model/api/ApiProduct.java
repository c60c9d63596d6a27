/*
 * Reads a product catalogue entry from JSON. It holds the SKU, title, descriptions of several
 * lengths, prices, calorie and serving data, images, nutrition filter ids and facts, category,
 * producer and ingredients. It is Parcelable through the generated AutoValue subclass, so products
 * can be passed between Android components. The nested ApiProductImages, NutritionFact and
 * ProductProducer values must be readable by the same Gson.
 */
package me.garrotor.app.model.api;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

import me.garrotor.app.model.NutritionFact;
import me.garrotor.app.model.ProductProducer;

@AutoValue
public abstract class ApiProduct implements Parcelable {

  public static TypeAdapter<ApiProduct> typeAdapter(Gson gson) {
    return new AutoValue_ApiProduct.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("sku")
  public abstract String getSku();

  @Nullable
  @SerializedName("title")
  public abstract String getTitle();

  @Nullable
  @SerializedName("description")
  public abstract String getDescription();

  @Nullable
  @SerializedName("description_tiny")
  public abstract String getDescriptionTiny();

  @Nullable
  @SerializedName("description_small")
  public abstract String getDescriptionSmall();

  @Nullable
  @SerializedName("description_medium")
  public abstract String getDescriptionMedium();

  @Nullable
  @SerializedName("description_long")
  public abstract String getDescriptionLong();

  /**
   * Price and list price are primitive doubles, so they are never null, while the calorie and
   * serving values below are boxed and may be.
   */
  @SerializedName("price")
  public abstract double getPrice();

  @SerializedName("list_price")
  public abstract double getListPrice();

  @Nullable
  @SerializedName("calories")
  public abstract Double getCaloriesPerServing();

  /**
   * Per-package calories come from total_cal, separate from the per-serving calories key. Each is
   * read as sent, and nothing here derives one from the other.
   */
  @Nullable
  @SerializedName("total_cal")
  public abstract Double getCaloriesPerPackage();

  @Nullable
  @SerializedName("num_servings")
  public abstract Double getServingsPerPackage();

  @Nullable
  @SerializedName("image_url")
  public abstract String getImageSrcUrl();

  @Nullable
  @SerializedName("photos")
  public abstract ApiProductImages getPhotos();

  @SerializedName("last_update")
  public abstract long getLastUpdated();

  /**
   * Holds filter ids as Long values; the filter details themselves are not embedded.
   */
  @Nullable
  @SerializedName("nutrition_filters")
  public abstract List<Long> getNutritionFilters();

  @Nullable
  @SerializedName("nutrition_facts")
  public abstract List<NutritionFact> getNutritionFacts();

  @Nullable
  @SerializedName("category")
  public abstract String getCategory();

  @Nullable
  @SerializedName("sub_category")
  public abstract String getSubcategory();

  @Nullable
  @SerializedName("sub_category_tiny")
  public abstract String getSubcategoryTiny();

  @SerializedName("featured")
  public abstract boolean isFeatured();

  @Nullable
  @SerializedName("producer")
  public abstract ProductProducer getProducer();

  @Nullable
  @SerializedName("ingredients")
  public abstract String getIngredients();
}
