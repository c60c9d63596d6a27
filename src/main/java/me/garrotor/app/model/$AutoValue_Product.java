/*
 * Represents a product as an immutable value of 26 properties: descriptions of several lengths,
 * three prices, calorie and serving counts, images, nutrition filters and facts, category,
 * producer, ingredients and the longs lastUpdated and syncTime. The abstract class stores the
 * fields and defines equality, hashing and toString over all of them. The Builder collects values
 * through chained setters, and build refuses to construct AutoValue_Product until the seven
 * primitive properties have been set. The Gson adapter writes each property under a key equal to
 * its name and reads the keys back in any order. Reading constructs AutoValue_Product directly, so
 * the JSON path skips the Builder's required check.
 */
package me.garrotor.app.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_Product extends Product {

  /**
   * Object-typed fields may be null, as the constructor's annotations allow. The seven primitive
   * fields (index, price, previousPrice, listPrice, lastUpdated, featured, syncTime) cannot be
   * null, and those are exactly the ones the Builder treats as required.
   */
  private final String sku;
  private final long index;
  private final String title;
  private final String description;
  private final String descriptionTiny;
  private final String descriptionSmall;
  private final String descriptionMedium;
  private final String descriptionLong;
  /**
   * The three prices are primitive doubles and are compared and hashed by bit pattern. The calorie
   * and serving counts below are boxed Doubles, so null can stand for a count that was not given.
   */
  private final double price;
  private final double previousPrice;
  private final double listPrice;
  private final Double caloriesPerServing;
  private final Double caloriesPerPackage;
  private final Double servingsPerPackage;
  private final String imageSrcUrl;
  private final ProductImages photos;
  private final long lastUpdated;
  /**
   * The lists are kept as the very references passed in. If a caller changes such a list
   * afterwards, the change shows up in equals, hashCode and toString for this product.
   */
  private final List<NutritionFilter> nutritionFilters;
  private final List<NutritionFact> nutritionFacts;
  private final Category category;
  private final String subcategory;
  private final String subcategoryTiny;
  private final boolean featured;
  private final ProductProducer producer;
  private final String ingredients;
  private final long syncTime;

  $AutoValue_Product(
      @Nullable String sku,
      long index,
      @Nullable String title,
      @Nullable String description,
      @Nullable String descriptionTiny,
      @Nullable String descriptionSmall,
      @Nullable String descriptionMedium,
      @Nullable String descriptionLong,
      double price,
      double previousPrice,
      double listPrice,
      @Nullable Double caloriesPerServing,
      @Nullable Double caloriesPerPackage,
      @Nullable Double servingsPerPackage,
      @Nullable String imageSrcUrl,
      @Nullable ProductImages photos,
      long lastUpdated,
      @Nullable List<NutritionFilter> nutritionFilters,
      @Nullable List<NutritionFact> nutritionFacts,
      @Nullable Category category,
      @Nullable String subcategory,
      @Nullable String subcategoryTiny,
      boolean featured,
      @Nullable ProductProducer producer,
      @Nullable String ingredients,
      long syncTime) {
    // Assigns every argument unchanged, with no null checks and no defensive copies.
    this.sku = sku;
    this.index = index;
    this.title = title;
    this.description = description;
    this.descriptionTiny = descriptionTiny;
    this.descriptionSmall = descriptionSmall;
    this.descriptionMedium = descriptionMedium;
    this.descriptionLong = descriptionLong;
    this.price = price;
    this.previousPrice = previousPrice;
    this.listPrice = listPrice;
    this.caloriesPerServing = caloriesPerServing;
    this.caloriesPerPackage = caloriesPerPackage;
    this.servingsPerPackage = servingsPerPackage;
    this.imageSrcUrl = imageSrcUrl;
    this.photos = photos;
    this.lastUpdated = lastUpdated;
    this.nutritionFilters = nutritionFilters;
    this.nutritionFacts = nutritionFacts;
    this.category = category;
    this.subcategory = subcategory;
    this.subcategoryTiny = subcategoryTiny;
    this.featured = featured;
    this.producer = producer;
    this.ingredients = ingredients;
    this.syncTime = syncTime;
  }

  @Nullable
  @Override
  public String getSku() {
    return sku;
  }

  @Override
  public long getIndex() {
    return index;
  }

  @Nullable
  @Override
  public String getTitle() {
    return title;
  }

  @Nullable
  @Override
  public String getDescription() {
    return description;
  }

  @Nullable
  @Override
  public String getDescriptionTiny() {
    return descriptionTiny;
  }

  @Nullable
  @Override
  public String getDescriptionSmall() {
    return descriptionSmall;
  }

  @Nullable
  @Override
  public String getDescriptionMedium() {
    return descriptionMedium;
  }

  @Nullable
  @Override
  public String getDescriptionLong() {
    return descriptionLong;
  }

  @Override
  public double getPrice() {
    return price;
  }

  @Override
  public double getPreviousPrice() {
    return previousPrice;
  }

  @Override
  public double getListPrice() {
    return listPrice;
  }

  /**
   * May return null; callers that unbox this into a primitive double must check for null first.
   */
  @Nullable
  @Override
  public Double getCaloriesPerServing() {
    return caloriesPerServing;
  }

  @Nullable
  @Override
  public Double getCaloriesPerPackage() {
    return caloriesPerPackage;
  }

  @Nullable
  @Override
  public Double getServingsPerPackage() {
    return servingsPerPackage;
  }

  @Nullable
  @Override
  public String getImageSrcUrl() {
    return imageSrcUrl;
  }

  @Nullable
  @Override
  public ProductImages getPhotos() {
    return photos;
  }

  @Override
  public long getLastUpdated() {
    return lastUpdated;
  }

  /**
   * Returns the stored list reference itself, not a copy.
   */
  @Nullable
  @Override
  public List<NutritionFilter> getNutritionFilters() {
    return nutritionFilters;
  }

  @Nullable
  @Override
  public List<NutritionFact> getNutritionFacts() {
    return nutritionFacts;
  }

  @Nullable
  @Override
  public Category getCategory() {
    return category;
  }

  @Nullable
  @Override
  public String getSubcategory() {
    return subcategory;
  }

  @Nullable
  @Override
  public String getSubcategoryTiny() {
    return subcategoryTiny;
  }

  @Override
  public boolean isFeatured() {
    return featured;
  }

  @Nullable
  @Override
  public ProductProducer getProducer() {
    return producer;
  }

  @Nullable
  @Override
  public String getIngredients() {
    return ingredients;
  }

  @Override
  public long getSyncTime() {
    return syncTime;
  }

  @Override
  public String toString() {
    // Prints every property in declaration order, with null values shown as "null". Nested values
    // and lists use their own toString, so the text grows with the number of nutrition facts.
    return "Product{"
        + "sku=" + sku + ", "
        + "index=" + index + ", "
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "descriptionTiny=" + descriptionTiny + ", "
        + "descriptionSmall=" + descriptionSmall + ", "
        + "descriptionMedium=" + descriptionMedium + ", "
        + "descriptionLong=" + descriptionLong + ", "
        + "price=" + price + ", "
        + "previousPrice=" + previousPrice + ", "
        + "listPrice=" + listPrice + ", "
        + "caloriesPerServing=" + caloriesPerServing + ", "
        + "caloriesPerPackage=" + caloriesPerPackage + ", "
        + "servingsPerPackage=" + servingsPerPackage + ", "
        + "imageSrcUrl=" + imageSrcUrl + ", "
        + "photos=" + photos + ", "
        + "lastUpdated=" + lastUpdated + ", "
        + "nutritionFilters=" + nutritionFilters + ", "
        + "nutritionFacts=" + nutritionFacts + ", "
        + "category=" + category + ", "
        + "subcategory=" + subcategory + ", "
        + "subcategoryTiny=" + subcategoryTiny + ", "
        + "featured=" + featured + ", "
        + "producer=" + producer + ", "
        + "ingredients=" + ingredients + ", "
        + "syncTime=" + syncTime
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Product) {
      Product that = (Product) o;
      // Compares against any Product implementation through its getters and stops at the first
      // mismatch. Primitive doubles compare via doubleToLongBits, so NaN equals NaN while 0.0 and
      // -0.0 differ; boxed Doubles use Double.equals, which follows the same rule. Lists compare
      // element by element through List.equals, so order matters.
      return ((this.sku == null) ? (that.getSku() == null) : this.sku.equals(that.getSku()))
          && (this.index == that.getIndex())
          && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
          && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
          && ((this.descriptionTiny == null) ? (that.getDescriptionTiny() == null) : this.descriptionTiny.equals(that.getDescriptionTiny()))
          && ((this.descriptionSmall == null) ? (that.getDescriptionSmall() == null) : this.descriptionSmall.equals(that.getDescriptionSmall()))
          && ((this.descriptionMedium == null) ? (that.getDescriptionMedium() == null) : this.descriptionMedium.equals(that.getDescriptionMedium()))
          && ((this.descriptionLong == null) ? (that.getDescriptionLong() == null) : this.descriptionLong.equals(that.getDescriptionLong()))
          && (Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.getPrice()))
          && (Double.doubleToLongBits(this.previousPrice) == Double.doubleToLongBits(that.getPreviousPrice()))
          && (Double.doubleToLongBits(this.listPrice) == Double.doubleToLongBits(that.getListPrice()))
          && ((this.caloriesPerServing == null) ? (that.getCaloriesPerServing() == null) : this.caloriesPerServing.equals(that.getCaloriesPerServing()))
          && ((this.caloriesPerPackage == null) ? (that.getCaloriesPerPackage() == null) : this.caloriesPerPackage.equals(that.getCaloriesPerPackage()))
          && ((this.servingsPerPackage == null) ? (that.getServingsPerPackage() == null) : this.servingsPerPackage.equals(that.getServingsPerPackage()))
          && ((this.imageSrcUrl == null) ? (that.getImageSrcUrl() == null) : this.imageSrcUrl.equals(that.getImageSrcUrl()))
          && ((this.photos == null) ? (that.getPhotos() == null) : this.photos.equals(that.getPhotos()))
          && (this.lastUpdated == that.getLastUpdated())
          && ((this.nutritionFilters == null) ? (that.getNutritionFilters() == null) : this.nutritionFilters.equals(that.getNutritionFilters()))
          && ((this.nutritionFacts == null) ? (that.getNutritionFacts() == null) : this.nutritionFacts.equals(that.getNutritionFacts()))
          && ((this.category == null) ? (that.getCategory() == null) : this.category.equals(that.getCategory()))
          && ((this.subcategory == null) ? (that.getSubcategory() == null) : this.subcategory.equals(that.getSubcategory()))
          && ((this.subcategoryTiny == null) ? (that.getSubcategoryTiny() == null) : this.subcategoryTiny.equals(that.getSubcategoryTiny()))
          && (this.featured == that.isFeatured())
          && ((this.producer == null) ? (that.getProducer() == null) : this.producer.equals(that.getProducer()))
          && ((this.ingredients == null) ? (that.getIngredients() == null) : this.ingredients.equals(that.getIngredients()))
          && (this.syncTime == that.getSyncTime());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1, then for each of the 26 properties in declaration order multiplies by 1000003
    // and XORs in that property's 32-bit hash. This keeps equal products, as defined by equals, on
    // equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (sku == null) ? 0 : sku.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit index into 32 bits by XOR-ing its high half into its low half. For example,
    // index 4294967297 (high half 1, low half 1) folds to 0, the same as index 0.
    h$ ^= (int) ((index >>> 32) ^ index);
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : title.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    h$ ^= (descriptionTiny == null) ? 0 : descriptionTiny.hashCode();
    h$ *= 1000003;
    h$ ^= (descriptionSmall == null) ? 0 : descriptionSmall.hashCode();
    h$ *= 1000003;
    h$ ^= (descriptionMedium == null) ? 0 : descriptionMedium.hashCode();
    h$ *= 1000003;
    h$ ^= (descriptionLong == null) ? 0 : descriptionLong.hashCode();
    h$ *= 1000003;
    // Hashes a double through its raw bits folded to 32 bits. For price 1.0 the bits are
    // 0x3FF0000000000000; XOR with the shifted high half and the int cast give 0x3FF00000 =
    // 1072693248, while 0.0 gives 0.
    h$ ^= (int) ((Double.doubleToLongBits(price) >>> 32) ^ Double.doubleToLongBits(price));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(previousPrice) >>> 32) ^ Double.doubleToLongBits(previousPrice));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(listPrice) >>> 32) ^ Double.doubleToLongBits(listPrice));
    h$ *= 1000003;
    // Double.hashCode applies the same bit fold as the primitive lines above. A null count
    // contributes 0, and so does a count of 0.0: the hashes collide, but equals still tells them
    // apart.
    h$ ^= (caloriesPerServing == null) ? 0 : caloriesPerServing.hashCode();
    h$ *= 1000003;
    h$ ^= (caloriesPerPackage == null) ? 0 : caloriesPerPackage.hashCode();
    h$ *= 1000003;
    h$ ^= (servingsPerPackage == null) ? 0 : servingsPerPackage.hashCode();
    h$ *= 1000003;
    h$ ^= (imageSrcUrl == null) ? 0 : imageSrcUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (photos == null) ? 0 : photos.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((lastUpdated >>> 32) ^ lastUpdated);
    h$ *= 1000003;
    h$ ^= (nutritionFilters == null) ? 0 : nutritionFilters.hashCode();
    h$ *= 1000003;
    h$ ^= (nutritionFacts == null) ? 0 : nutritionFacts.hashCode();
    h$ *= 1000003;
    h$ ^= (category == null) ? 0 : category.hashCode();
    h$ *= 1000003;
    h$ ^= (subcategory == null) ? 0 : subcategory.hashCode();
    h$ *= 1000003;
    h$ ^= (subcategoryTiny == null) ? 0 : subcategoryTiny.hashCode();
    h$ *= 1000003;
    // true contributes 1231 and false 1237, the same values Boolean.hashCode uses.
    h$ ^= featured ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (producer == null) ? 0 : producer.hashCode();
    h$ *= 1000003;
    h$ ^= (ingredients == null) ? 0 : ingredients.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((syncTime >>> 32) ^ syncTime);
    return h$;
  }

  /**
   * Mutable accumulator for a Product; each setter returns this same builder so calls can be
   * chained, and build can be called more than once.
   */
  static class Builder extends Product.Builder {
    private String sku;
    /**
     * Primitive properties are held boxed so that null can mean "never set", which build uses to
     * detect missing required values.
     */
    private Long index;
    private String title;
    private String description;
    private String descriptionTiny;
    private String descriptionSmall;
    private String descriptionMedium;
    private String descriptionLong;
    private Double price;
    private Double previousPrice;
    private Double listPrice;
    private Double caloriesPerServing;
    private Double caloriesPerPackage;
    private Double servingsPerPackage;
    private String imageSrcUrl;
    private ProductImages photos;
    private Long lastUpdated;
    private List<NutritionFilter> nutritionFilters;
    private List<NutritionFact> nutritionFacts;
    private Category category;
    private String subcategory;
    private String subcategoryTiny;
    private Boolean featured;
    private ProductProducer producer;
    private String ingredients;
    private Long syncTime;
    /**
     * Starts with every property unset; the seven primitive ones must be set before build
     * succeeds.
     */
    Builder() {
    }
    /**
     * Copies all 26 values from an existing product, so build on an unchanged copy passes the
     * required check and yields a product equal to the source. The lists are shared with the
     * source, not copied.
     */
    Builder(Product source) {
      this.sku = source.getSku();
      this.index = source.getIndex();
      this.title = source.getTitle();
      this.description = source.getDescription();
      this.descriptionTiny = source.getDescriptionTiny();
      this.descriptionSmall = source.getDescriptionSmall();
      this.descriptionMedium = source.getDescriptionMedium();
      this.descriptionLong = source.getDescriptionLong();
      // The primitive getters' values are autoboxed here, which marks those properties as set even
      // when they are 0 or false.
      this.price = source.getPrice();
      this.previousPrice = source.getPreviousPrice();
      this.listPrice = source.getListPrice();
      this.caloriesPerServing = source.getCaloriesPerServing();
      this.caloriesPerPackage = source.getCaloriesPerPackage();
      this.servingsPerPackage = source.getServingsPerPackage();
      this.imageSrcUrl = source.getImageSrcUrl();
      this.photos = source.getPhotos();
      this.lastUpdated = source.getLastUpdated();
      this.nutritionFilters = source.getNutritionFilters();
      this.nutritionFacts = source.getNutritionFacts();
      this.category = source.getCategory();
      this.subcategory = source.getSubcategory();
      this.subcategoryTiny = source.getSubcategoryTiny();
      this.featured = source.isFeatured();
      this.producer = source.getProducer();
      this.ingredients = source.getIngredients();
      this.syncTime = source.getSyncTime();
    }
    @Override
    public Product.Builder setSku(@Nullable String sku) {
      this.sku = sku;
      return this;
    }
    @Override
    public Product.Builder setIndex(long index) {
      // Boxing the long here marks index as set, so an index of 0 still passes the check in build.
      this.index = index;
      return this;
    }
    @Override
    public Product.Builder setTitle(@Nullable String title) {
      this.title = title;
      return this;
    }
    @Override
    public Product.Builder setDescription(@Nullable String description) {
      this.description = description;
      return this;
    }
    @Override
    public Product.Builder setDescriptionTiny(@Nullable String descriptionTiny) {
      this.descriptionTiny = descriptionTiny;
      return this;
    }
    @Override
    public Product.Builder setDescriptionSmall(@Nullable String descriptionSmall) {
      this.descriptionSmall = descriptionSmall;
      return this;
    }
    @Override
    public Product.Builder setDescriptionMedium(@Nullable String descriptionMedium) {
      this.descriptionMedium = descriptionMedium;
      return this;
    }
    @Override
    public Product.Builder setDescriptionLong(@Nullable String descriptionLong) {
      this.descriptionLong = descriptionLong;
      return this;
    }
    @Override
    public Product.Builder setPrice(double price) {
      this.price = price;
      return this;
    }
    @Override
    public Product.Builder setPreviousPrice(double previousPrice) {
      this.previousPrice = previousPrice;
      return this;
    }
    @Override
    public Product.Builder setListPrice(double listPrice) {
      this.listPrice = listPrice;
      return this;
    }
    /**
     * Null is accepted and leaves the optional count empty; unlike the primitive setters, nothing
     * here affects the required check.
     */
    @Override
    public Product.Builder setCaloriesPerServing(@Nullable Double caloriesPerServing) {
      this.caloriesPerServing = caloriesPerServing;
      return this;
    }
    @Override
    public Product.Builder setCaloriesPerPackage(@Nullable Double caloriesPerPackage) {
      this.caloriesPerPackage = caloriesPerPackage;
      return this;
    }
    @Override
    public Product.Builder setServingsPerPackage(@Nullable Double servingsPerPackage) {
      this.servingsPerPackage = servingsPerPackage;
      return this;
    }
    @Override
    public Product.Builder setImageSrcUrl(@Nullable String imageSrcUrl) {
      this.imageSrcUrl = imageSrcUrl;
      return this;
    }
    @Override
    public Product.Builder setPhotos(@Nullable ProductImages photos) {
      this.photos = photos;
      return this;
    }
    @Override
    public Product.Builder setLastUpdated(long lastUpdated) {
      this.lastUpdated = lastUpdated;
      return this;
    }
    @Override
    public Product.Builder setNutritionFilters(@Nullable List<NutritionFilter> nutritionFilters) {
      // Stores the caller's list reference without copying it, and the built product keeps that
      // same reference.
      this.nutritionFilters = nutritionFilters;
      return this;
    }
    @Override
    public Product.Builder setNutritionFacts(@Nullable List<NutritionFact> nutritionFacts) {
      this.nutritionFacts = nutritionFacts;
      return this;
    }
    @Override
    public Product.Builder setCategory(@Nullable Category category) {
      this.category = category;
      return this;
    }
    @Override
    public Product.Builder setSubcategory(@Nullable String subcategory) {
      this.subcategory = subcategory;
      return this;
    }
    @Override
    public Product.Builder setSubcategoryTiny(@Nullable String subcategoryTiny) {
      this.subcategoryTiny = subcategoryTiny;
      return this;
    }
    @Override
    public Product.Builder setFeatured(boolean featured) {
      this.featured = featured;
      return this;
    }
    @Override
    public Product.Builder setProducer(@Nullable ProductProducer producer) {
      this.producer = producer;
      return this;
    }
    @Override
    public Product.Builder setIngredients(@Nullable String ingredients) {
      this.ingredients = ingredients;
      return this;
    }
    @Override
    public Product.Builder setSyncTime(long syncTime) {
      this.syncTime = syncTime;
      return this;
    }
    @Override
    public Product build() {
      // Appends a space and the name of each unset required property, in a fixed order: index,
      // price, previousPrice, listPrice, lastUpdated, featured, syncTime.
      String missing = "";
      if (this.index == null) {
        missing += " index";
      }
      if (this.price == null) {
        missing += " price";
      }
      if (this.previousPrice == null) {
        missing += " previousPrice";
      }
      if (this.listPrice == null) {
        missing += " listPrice";
      }
      if (this.lastUpdated == null) {
        missing += " lastUpdated";
      }
      if (this.featured == null) {
        missing += " featured";
      }
      if (this.syncTime == null) {
        missing += " syncTime";
      }
      // Example: a builder given only sku, price and listPrice throws "Missing required
      // properties: index previousPrice lastUpdated featured syncTime", naming every gap in one
      // message rather than only the first.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed required values are unboxed here; the checks above ensure none of them is null
      // at this point. Nullable references pass through as they are.
      return new AutoValue_Product(
          this.sku,
          this.index,
          this.title,
          this.description,
          this.descriptionTiny,
          this.descriptionSmall,
          this.descriptionMedium,
          this.descriptionLong,
          this.price,
          this.previousPrice,
          this.listPrice,
          this.caloriesPerServing,
          this.caloriesPerPackage,
          this.servingsPerPackage,
          this.imageSrcUrl,
          this.photos,
          this.lastUpdated,
          this.nutritionFilters,
          this.nutritionFacts,
          this.category,
          this.subcategory,
          this.subcategoryTiny,
          this.featured,
          this.producer,
          this.ingredients,
          this.syncTime);
    }
  }

  /**
   * Serializes a Product as a flat JSON object with one key per property and hands each value to a
   * delegate adapter from the Gson instance.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Product> {
    private final TypeAdapter<String> skuAdapter;
    private final TypeAdapter<Long> indexAdapter;
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> descriptionAdapter;
    private final TypeAdapter<String> descriptionTinyAdapter;
    private final TypeAdapter<String> descriptionSmallAdapter;
    private final TypeAdapter<String> descriptionMediumAdapter;
    private final TypeAdapter<String> descriptionLongAdapter;
    private final TypeAdapter<Double> priceAdapter;
    private final TypeAdapter<Double> previousPriceAdapter;
    private final TypeAdapter<Double> listPriceAdapter;
    private final TypeAdapter<Double> caloriesPerServingAdapter;
    private final TypeAdapter<Double> caloriesPerPackageAdapter;
    private final TypeAdapter<Double> servingsPerPackageAdapter;
    private final TypeAdapter<String> imageSrcUrlAdapter;
    private final TypeAdapter<ProductImages> photosAdapter;
    private final TypeAdapter<Long> lastUpdatedAdapter;
    private final TypeAdapter<List<NutritionFilter>> nutritionFiltersAdapter;
    private final TypeAdapter<List<NutritionFact>> nutritionFactsAdapter;
    private final TypeAdapter<Category> categoryAdapter;
    private final TypeAdapter<String> subcategoryAdapter;
    private final TypeAdapter<String> subcategoryTinyAdapter;
    private final TypeAdapter<Boolean> featuredAdapter;
    private final TypeAdapter<ProductProducer> producerAdapter;
    private final TypeAdapter<String> ingredientsAdapter;
    private final TypeAdapter<Long> syncTimeAdapter;
    /**
     * Resolves all 26 delegate adapters once, up front. The two list properties have no class
     * literal for List<NutritionFilter>, so they go through TypeToken.getParameterized. getAdapter
     * then returns a wildcard-typed adapter, which needs the unchecked cast that the annotation
     * suppresses.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.skuAdapter = gson.getAdapter(String.class);
      this.indexAdapter = gson.getAdapter(Long.class);
      this.titleAdapter = gson.getAdapter(String.class);
      this.descriptionAdapter = gson.getAdapter(String.class);
      this.descriptionTinyAdapter = gson.getAdapter(String.class);
      this.descriptionSmallAdapter = gson.getAdapter(String.class);
      this.descriptionMediumAdapter = gson.getAdapter(String.class);
      this.descriptionLongAdapter = gson.getAdapter(String.class);
      this.priceAdapter = gson.getAdapter(Double.class);
      this.previousPriceAdapter = gson.getAdapter(Double.class);
      this.listPriceAdapter = gson.getAdapter(Double.class);
      this.caloriesPerServingAdapter = gson.getAdapter(Double.class);
      this.caloriesPerPackageAdapter = gson.getAdapter(Double.class);
      this.servingsPerPackageAdapter = gson.getAdapter(Double.class);
      this.imageSrcUrlAdapter = gson.getAdapter(String.class);
      // ProductImages, Category and ProductProducer values are handled by whatever adapters this
      // Gson instance supplies for those types.
      this.photosAdapter = gson.getAdapter(ProductImages.class);
      this.lastUpdatedAdapter = gson.getAdapter(Long.class);
      // The list adapter delegates each element to the adapter this Gson holds for
      // NutritionFilter; the next line does the same for NutritionFact.
      this.nutritionFiltersAdapter = (TypeAdapter<List<NutritionFilter>>) gson.getAdapter(TypeToken.getParameterized(List.class, NutritionFilter.class));
      this.nutritionFactsAdapter = (TypeAdapter<List<NutritionFact>>) gson.getAdapter(TypeToken.getParameterized(List.class, NutritionFact.class));
      this.categoryAdapter = gson.getAdapter(Category.class);
      this.subcategoryAdapter = gson.getAdapter(String.class);
      this.subcategoryTinyAdapter = gson.getAdapter(String.class);
      this.featuredAdapter = gson.getAdapter(Boolean.class);
      this.producerAdapter = gson.getAdapter(ProductProducer.class);
      this.ingredientsAdapter = gson.getAdapter(String.class);
      this.syncTimeAdapter = gson.getAdapter(Long.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, Product object) throws IOException {
      // A null product becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Emits the keys in declaration order. For a null property, the writer's serializeNulls
      // setting decides whether the key appears with null or is dropped.
      jsonWriter.beginObject();
      jsonWriter.name("sku");
      skuAdapter.write(jsonWriter, object.getSku());
      jsonWriter.name("index");
      // The primitive properties are boxed for their adapters and written even when they are 0,
      // 0.0 or false, so they round-trip through read unchanged.
      indexAdapter.write(jsonWriter, object.getIndex());
      jsonWriter.name("title");
      titleAdapter.write(jsonWriter, object.getTitle());
      jsonWriter.name("description");
      descriptionAdapter.write(jsonWriter, object.getDescription());
      jsonWriter.name("descriptionTiny");
      descriptionTinyAdapter.write(jsonWriter, object.getDescriptionTiny());
      jsonWriter.name("descriptionSmall");
      descriptionSmallAdapter.write(jsonWriter, object.getDescriptionSmall());
      jsonWriter.name("descriptionMedium");
      descriptionMediumAdapter.write(jsonWriter, object.getDescriptionMedium());
      jsonWriter.name("descriptionLong");
      descriptionLongAdapter.write(jsonWriter, object.getDescriptionLong());
      jsonWriter.name("price");
      priceAdapter.write(jsonWriter, object.getPrice());
      jsonWriter.name("previousPrice");
      previousPriceAdapter.write(jsonWriter, object.getPreviousPrice());
      jsonWriter.name("listPrice");
      listPriceAdapter.write(jsonWriter, object.getListPrice());
      jsonWriter.name("caloriesPerServing");
      caloriesPerServingAdapter.write(jsonWriter, object.getCaloriesPerServing());
      jsonWriter.name("caloriesPerPackage");
      caloriesPerPackageAdapter.write(jsonWriter, object.getCaloriesPerPackage());
      jsonWriter.name("servingsPerPackage");
      servingsPerPackageAdapter.write(jsonWriter, object.getServingsPerPackage());
      jsonWriter.name("imageSrcUrl");
      imageSrcUrlAdapter.write(jsonWriter, object.getImageSrcUrl());
      jsonWriter.name("photos");
      photosAdapter.write(jsonWriter, object.getPhotos());
      jsonWriter.name("lastUpdated");
      lastUpdatedAdapter.write(jsonWriter, object.getLastUpdated());
      jsonWriter.name("nutritionFilters");
      nutritionFiltersAdapter.write(jsonWriter, object.getNutritionFilters());
      jsonWriter.name("nutritionFacts");
      nutritionFactsAdapter.write(jsonWriter, object.getNutritionFacts());
      jsonWriter.name("category");
      categoryAdapter.write(jsonWriter, object.getCategory());
      jsonWriter.name("subcategory");
      subcategoryAdapter.write(jsonWriter, object.getSubcategory());
      jsonWriter.name("subcategoryTiny");
      subcategoryTinyAdapter.write(jsonWriter, object.getSubcategoryTiny());
      jsonWriter.name("featured");
      featuredAdapter.write(jsonWriter, object.isFeatured());
      jsonWriter.name("producer");
      producerAdapter.write(jsonWriter, object.getProducer());
      jsonWriter.name("ingredients");
      ingredientsAdapter.write(jsonWriter, object.getIngredients());
      jsonWriter.name("syncTime");
      syncTimeAdapter.write(jsonWriter, object.getSyncTime());
      jsonWriter.endObject();
    }
    @Override
    public Product read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Expects a JSON object here; any other non-null token makes beginObject throw.
      jsonReader.beginObject();
      // These defaults are what a product gets for any key that is missing or null in the JSON:
      // null for references, 0 or 0.0 for the numeric primitives, false for featured. No
      // required-property check runs on this path.
      String sku = null;
      long index = 0L;
      String title = null;
      String description = null;
      String descriptionTiny = null;
      String descriptionSmall = null;
      String descriptionMedium = null;
      String descriptionLong = null;
      double price = 0.0d;
      double previousPrice = 0.0d;
      double listPrice = 0.0d;
      Double caloriesPerServing = null;
      Double caloriesPerPackage = null;
      Double servingsPerPackage = null;
      String imageSrcUrl = null;
      ProductImages photos = null;
      long lastUpdated = 0L;
      List<NutritionFilter> nutritionFilters = null;
      List<NutritionFact> nutritionFacts = null;
      Category category = null;
      String subcategory = null;
      String subcategoryTiny = null;
      boolean featured = false;
      ProductProducer producer = null;
      String ingredients = null;
      long syncTime = 0L;
      // Keys may arrive in any order; if one repeats, the last value read wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and the property keeps its default, so {"price":null} gives
        // price 0.0 while {"caloriesPerServing":null} leaves that count null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "sku": {
            sku = skuAdapter.read(jsonReader);
            break;
          }
          case "index": {
            index = indexAdapter.read(jsonReader);
            break;
          }
          case "title": {
            title = titleAdapter.read(jsonReader);
            break;
          }
          case "description": {
            description = descriptionAdapter.read(jsonReader);
            break;
          }
          case "descriptionTiny": {
            descriptionTiny = descriptionTinyAdapter.read(jsonReader);
            break;
          }
          case "descriptionSmall": {
            descriptionSmall = descriptionSmallAdapter.read(jsonReader);
            break;
          }
          case "descriptionMedium": {
            descriptionMedium = descriptionMediumAdapter.read(jsonReader);
            break;
          }
          case "descriptionLong": {
            descriptionLong = descriptionLongAdapter.read(jsonReader);
            break;
          }
          case "price": {
            // The Double read here is unboxed into the primitive. Null tokens were consumed above,
            // so this line only sees a value read from a non-null token.
            price = priceAdapter.read(jsonReader);
            break;
          }
          case "previousPrice": {
            previousPrice = previousPriceAdapter.read(jsonReader);
            break;
          }
          case "listPrice": {
            listPrice = listPriceAdapter.read(jsonReader);
            break;
          }
          case "caloriesPerServing": {
            caloriesPerServing = caloriesPerServingAdapter.read(jsonReader);
            break;
          }
          case "caloriesPerPackage": {
            caloriesPerPackage = caloriesPerPackageAdapter.read(jsonReader);
            break;
          }
          case "servingsPerPackage": {
            servingsPerPackage = servingsPerPackageAdapter.read(jsonReader);
            break;
          }
          case "imageSrcUrl": {
            imageSrcUrl = imageSrcUrlAdapter.read(jsonReader);
            break;
          }
          case "photos": {
            photos = photosAdapter.read(jsonReader);
            break;
          }
          case "lastUpdated": {
            lastUpdated = lastUpdatedAdapter.read(jsonReader);
            break;
          }
          case "nutritionFilters": {
            // Parses the whole array with the list adapter resolved in the constructor.
            nutritionFilters = nutritionFiltersAdapter.read(jsonReader);
            break;
          }
          case "nutritionFacts": {
            nutritionFacts = nutritionFactsAdapter.read(jsonReader);
            break;
          }
          case "category": {
            category = categoryAdapter.read(jsonReader);
            break;
          }
          case "subcategory": {
            subcategory = subcategoryAdapter.read(jsonReader);
            break;
          }
          case "subcategoryTiny": {
            subcategoryTiny = subcategoryTinyAdapter.read(jsonReader);
            break;
          }
          case "featured": {
            featured = featuredAdapter.read(jsonReader);
            break;
          }
          case "producer": {
            producer = producerAdapter.read(jsonReader);
            break;
          }
          case "ingredients": {
            ingredients = ingredientsAdapter.read(jsonReader);
            break;
          }
          case "syncTime": {
            syncTime = syncTimeAdapter.read(jsonReader);
            break;
          }
          default: {
            // Keys not matched above are skipped along with their entire value, including nested
            // objects or arrays.
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the reader is positioned after this product, for example for
      // the next element of an enclosing array.
      jsonReader.endObject();
      // Builds the product directly from the collected locals, so {"sku":"A1","price":2.5} yields
      // index 0, previousPrice 0.0, listPrice 0.0, featured false and null lists instead of
      // failing the way build would.
      return new AutoValue_Product(sku, index, title, description, descriptionTiny, descriptionSmall, descriptionMedium, descriptionLong, price, previousPrice, listPrice, caloriesPerServing, caloriesPerPackage, servingsPerPackage, imageSrcUrl, photos, lastUpdated, nutritionFilters, nutritionFacts, category, subcategory, subcategoryTiny, featured, producer, ingredients, syncTime);
    }
  }

}
