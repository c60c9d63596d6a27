/*
 * Catalogue entry for one product, read from the server's JSON through the generated Gson adapter
 * and passed between Android components as a Parcelable. It bundles text in several lengths, three
 * prices, optional calorie figures, images, nutrition filters and facts, category data, producer
 * and timing values. The nested types each have their own Gson adapter, found through the Gson
 * instance passed to typeAdapter. builder() and builder(source) let code build or adjust a product
 * outside JSON parsing.
 */
package me.garrotor.app.model;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class Product implements Parcelable {

  public static Builder builder() {
    return new AutoValue_Product.Builder();
  }

  /**
   * Starts from every value of source, so a copy that differs in a few fields, such as a new
   * price, can be built without touching source.
   */
  public static Builder builder(Product source) {
    return new AutoValue_Product.Builder(source);
  }

  public static TypeAdapter<Product> typeAdapter(Gson gson) {
    return new AutoValue_Product.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("sku")
  public abstract String getSku();

  /**
   * index, the three prices, lastUpdated, featured and syncTime are primitives. They can never be
   * null, and build() fails until each of the seven has been set.
   */
  @SerializedName("index")
  public abstract long getIndex();

  @Nullable
  @SerializedName("title")
  public abstract String getTitle();

  @Nullable
  @SerializedName("description")
  public abstract String getDescription();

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

  @SerializedName("price")
  public abstract double getPrice();

  @SerializedName("previousPrice")
  public abstract double getPreviousPrice();

  @SerializedName("listPrice")
  public abstract double getListPrice();

  @Nullable
  @SerializedName("caloriesPerServing")
  public abstract Double getCaloriesPerServing();

  @Nullable
  @SerializedName("caloriesPerPackage")
  public abstract Double getCaloriesPerPackage();

  @Nullable
  @SerializedName("servingsPerPackage")
  public abstract Double getServingsPerPackage();

  @Nullable
  @SerializedName("imageSrcUrl")
  public abstract String getImageSrcUrl();

  @Nullable
  @SerializedName("photos")
  public abstract ProductImages getPhotos();

  @SerializedName("lastUpdated")
  public abstract long getLastUpdated();

  @Nullable
  @SerializedName("nutritionFilters")
  public abstract List<NutritionFilter> getNutritionFilters();

  @Nullable
  @SerializedName("nutritionFacts")
  public abstract List<NutritionFact> getNutritionFacts();

  /**
   * Category is read with its own adapter, obtained from the same Gson instance.
   */
  @Nullable
  @SerializedName("category")
  public abstract Category getCategory();

  @Nullable
  @SerializedName("subcategory")
  public abstract String getSubcategory();

  @Nullable
  @SerializedName("subcategoryTiny")
  public abstract String getSubcategoryTiny();

  @SerializedName("featured")
  public abstract boolean isFeatured();

  @Nullable
  @SerializedName("producer")
  public abstract ProductProducer getProducer();

  @Nullable
  @SerializedName("ingredients")
  public abstract String getIngredients();

  @SerializedName("syncTime")
  public abstract long getSyncTime();

  /**
   * Looks only at imageSrcUrl: true for any non-empty string and false for null or "", even when
   * getPhotos holds images.
   */
  public boolean hasImage() {
    return !TextUtils.isEmpty(getImageSrcUrl());
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setSku(@Nullable String sku);
    public abstract Builder setIndex(long index);
    public abstract Builder setTitle(@Nullable String title);
    public abstract Builder setDescription(@Nullable String description);
    public abstract Builder setDescriptionTiny(@Nullable String descriptionTiny);
    public abstract Builder setDescriptionSmall(@Nullable String descriptionSmall);
    public abstract Builder setDescriptionMedium(@Nullable String descriptionMedium);
    public abstract Builder setDescriptionLong(@Nullable String descriptionLong);
    public abstract Builder setPrice(double price);
    public abstract Builder setPreviousPrice(double previousPrice);
    public abstract Builder setListPrice(double listPrice);
    public abstract Builder setCaloriesPerServing(@Nullable Double caloriesPerServing);
    public abstract Builder setCaloriesPerPackage(@Nullable Double caloriesPerPackage);
    public abstract Builder setServingsPerPackage(@Nullable Double servingsPerPackage);
    public abstract Builder setImageSrcUrl(@Nullable String imageSrcUrl);
    public abstract Builder setPhotos(@Nullable ProductImages photos);
    public abstract Builder setLastUpdated(long lastUpdated);
    public abstract Builder setNutritionFilters(@Nullable List<NutritionFilter> nutritionFilters);
    public abstract Builder setNutritionFacts(@Nullable List<NutritionFact> nutritionFacts);
    public abstract Builder setCategory(@Nullable Category category);
    public abstract Builder setSubcategory(@Nullable String subcategory);
    public abstract Builder setSubcategoryTiny(@Nullable String subcategoryTiny);
    public abstract Builder setFeatured(boolean featured);
    public abstract Builder setProducer(@Nullable ProductProducer producer);
    public abstract Builder setIngredients(@Nullable String ingredients);
    public abstract Builder setSyncTime(long syncTime);
    public abstract Product build();
  }
}
