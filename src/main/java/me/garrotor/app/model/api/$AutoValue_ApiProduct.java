/*
 * Holds an immutable product record covering identity, text, pricing, calorie and serving figures,
 * images, a timestamp, nutrition filter ids and facts, category labels, a featured flag, the
 * producer and the ingredients. Equality, hashing and toString cover all twenty-three fields in
 * declaration order. The nested Gson adapter writes every field under a snake_case JSON key. It
 * reads those same keys in any order, then passes the collected values to the AutoValue_ApiProduct
 * constructor in declaration order.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

import me.garrotor.app.model.NutritionFact;
import me.garrotor.app.model.ProductProducer;

abstract class $AutoValue_ApiProduct extends ApiProduct {

  private final String sku;
  private final String title;
  private final String description;
  private final String descriptionTiny;
  private final String descriptionSmall;
  private final String descriptionMedium;
  private final String descriptionLong;
  /**
   * Both prices are primitive doubles, so they cannot be null. A JSON object without "price" or
   * "list_price", or with null there, yields 0.0.
   */
  private final double price;
  private final double listPrice;
  /**
   * These three are boxed so that "absent" can stay null instead of becoming 0.0. A missing or
   * null "calories" key leaves caloriesPerServing null.
   */
  private final Double caloriesPerServing;
  private final Double caloriesPerPackage;
  private final Double servingsPerPackage;
  private final String imageSrcUrl;
  private final ApiProductImages photos;
  /**
   * A primitive long, so a missing "last_update" key reads back as 0, not null.
   */
  private final long lastUpdated;
  /**
   * Both lists are stored as the adapter produced them and are never copied. Equality and hashing
   * defer to the List implementation's element-wise equals and hashCode.
   */
  private final List<Long> nutritionFilters;
  private final List<NutritionFact> nutritionFacts;
  private final String category;
  private final String subcategory;
  private final String subcategoryTiny;
  private final boolean featured;
  private final ProductProducer producer;
  private final String ingredients;

  /**
   * Arguments are stored directly with no validation. Their order must match the call in
   * GsonTypeAdapter.read, which passes all twenty-three values positionally.
   */
  $AutoValue_ApiProduct(
      @Nullable String sku,
      @Nullable String title,
      @Nullable String description,
      @Nullable String descriptionTiny,
      @Nullable String descriptionSmall,
      @Nullable String descriptionMedium,
      @Nullable String descriptionLong,
      double price,
      double listPrice,
      @Nullable Double caloriesPerServing,
      @Nullable Double caloriesPerPackage,
      @Nullable Double servingsPerPackage,
      @Nullable String imageSrcUrl,
      @Nullable ApiProductImages photos,
      long lastUpdated,
      @Nullable List<Long> nutritionFilters,
      @Nullable List<NutritionFact> nutritionFacts,
      @Nullable String category,
      @Nullable String subcategory,
      @Nullable String subcategoryTiny,
      boolean featured,
      @Nullable ProductProducer producer,
      @Nullable String ingredients) {
    this.sku = sku;
    this.title = title;
    this.description = description;
    this.descriptionTiny = descriptionTiny;
    this.descriptionSmall = descriptionSmall;
    this.descriptionMedium = descriptionMedium;
    this.descriptionLong = descriptionLong;
    this.price = price;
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
  }

  @Nullable
  @Override
  public String getSku() {
    return sku;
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
  public double getListPrice() {
    return listPrice;
  }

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
  public ApiProductImages getPhotos() {
    return photos;
  }

  @Override
  public long getLastUpdated() {
    return lastUpdated;
  }

  @Nullable
  @Override
  public List<Long> getNutritionFilters() {
    return nutritionFilters;
  }

  @Nullable
  @Override
  public List<NutritionFact> getNutritionFacts() {
    return nutritionFacts;
  }

  @Nullable
  @Override
  public String getCategory() {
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
  public String toString() {
    return "ApiProduct{"
        + "sku=" + sku + ", "
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "descriptionTiny=" + descriptionTiny + ", "
        + "descriptionSmall=" + descriptionSmall + ", "
        + "descriptionMedium=" + descriptionMedium + ", "
        + "descriptionLong=" + descriptionLong + ", "
        + "price=" + price + ", "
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
        + "ingredients=" + ingredients
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ApiProduct) {
      ApiProduct that = (ApiProduct) o;
      // Accepts any ApiProduct, reads the other side through its getters, and stops at the first
      // field that differs. A null reference field equals only null.
      return ((this.sku == null) ? (that.getSku() == null) : this.sku.equals(that.getSku()))
          && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
          && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
          && ((this.descriptionTiny == null) ? (that.getDescriptionTiny() == null) : this.descriptionTiny.equals(that.getDescriptionTiny()))
          && ((this.descriptionSmall == null) ? (that.getDescriptionSmall() == null) : this.descriptionSmall.equals(that.getDescriptionSmall()))
          && ((this.descriptionMedium == null) ? (that.getDescriptionMedium() == null) : this.descriptionMedium.equals(that.getDescriptionMedium()))
          && ((this.descriptionLong == null) ? (that.getDescriptionLong() == null) : this.descriptionLong.equals(that.getDescriptionLong()))
          && (Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.getPrice()))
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
          && ((this.ingredients == null) ? (that.getIngredients() == null) : this.ingredients.equals(that.getIngredients()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies the running hash by 1000003 before XOR-ing in each field, counting null as 0. The
    // multiplication wraps on int overflow, which is expected and harmless here. Since fields are
    // chained in order, swapping the title and description values changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (sku == null) ? 0 : sku.hashCode();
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
    // Hashes the double the same way Double.hashCode does: take its IEEE bit pattern and XOR the
    // high 32 bits onto the low 32. For example, 0.0 gives 0, while -0.0 has only the sign bit set
    // and gives 0x80000000.
    h$ ^= (int) ((Double.doubleToLongBits(price) >>> 32) ^ Double.doubleToLongBits(price));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(listPrice) >>> 32) ^ Double.doubleToLongBits(listPrice));
    h$ *= 1000003;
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
    // Folds the 64-bit timestamp into 32 bits in the same way the doubles are folded above.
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
    // Uses the same constants as Boolean.hashCode: 1231 when featured is true and 1237 when it is
    // false.
    h$ ^= featured ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (producer == null) ? 0 : producer.hashCode();
    h$ *= 1000003;
    h$ ^= (ingredients == null) ? 0 : ingredients.hashCode();
    return h$;
  }

  /**
   * Converts between ApiProduct and JSON. It holds one delegate adapter per field, fetched once
   * from the supplied Gson instance. Any adapters registered on that Gson for these types,
   * including custom ones for ProductProducer or ApiProductImages, are therefore used for the
   * nested values.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ApiProduct> {
    private final TypeAdapter<String> skuAdapter;
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> descriptionAdapter;
    private final TypeAdapter<String> descriptionTinyAdapter;
    private final TypeAdapter<String> descriptionSmallAdapter;
    private final TypeAdapter<String> descriptionMediumAdapter;
    private final TypeAdapter<String> descriptionLongAdapter;
    private final TypeAdapter<Double> priceAdapter;
    private final TypeAdapter<Double> listPriceAdapter;
    private final TypeAdapter<Double> caloriesPerServingAdapter;
    private final TypeAdapter<Double> caloriesPerPackageAdapter;
    private final TypeAdapter<Double> servingsPerPackageAdapter;
    private final TypeAdapter<String> imageSrcUrlAdapter;
    private final TypeAdapter<ApiProductImages> photosAdapter;
    private final TypeAdapter<Long> lastUpdatedAdapter;
    private final TypeAdapter<List<Long>> nutritionFiltersAdapter;
    private final TypeAdapter<List<NutritionFact>> nutritionFactsAdapter;
    private final TypeAdapter<String> categoryAdapter;
    private final TypeAdapter<String> subcategoryAdapter;
    private final TypeAdapter<String> subcategoryTinyAdapter;
    private final TypeAdapter<Boolean> featuredAdapter;
    private final TypeAdapter<ProductProducer> producerAdapter;
    private final TypeAdapter<String> ingredientsAdapter;
    /**
     * Needed because Gson returns a TypeAdapter typed by a wildcard for parameterized TypeTokens.
     * The casts on the two list adapters are unchecked.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      // Repeated lookups of the same class are normal: Gson serves them from its adapter cache.
      // The adapter must be built after every custom adapter the nested types rely on has been
      // registered.
      this.skuAdapter = gson.getAdapter(String.class);
      this.titleAdapter = gson.getAdapter(String.class);
      this.descriptionAdapter = gson.getAdapter(String.class);
      this.descriptionTinyAdapter = gson.getAdapter(String.class);
      this.descriptionSmallAdapter = gson.getAdapter(String.class);
      this.descriptionMediumAdapter = gson.getAdapter(String.class);
      this.descriptionLongAdapter = gson.getAdapter(String.class);
      this.priceAdapter = gson.getAdapter(Double.class);
      this.listPriceAdapter = gson.getAdapter(Double.class);
      this.caloriesPerServingAdapter = gson.getAdapter(Double.class);
      this.caloriesPerPackageAdapter = gson.getAdapter(Double.class);
      this.servingsPerPackageAdapter = gson.getAdapter(Double.class);
      this.imageSrcUrlAdapter = gson.getAdapter(String.class);
      this.photosAdapter = gson.getAdapter(ApiProductImages.class);
      this.lastUpdatedAdapter = gson.getAdapter(Long.class);
      // TypeToken.getParameterized keeps the element type, so Gson decodes each array element as a
      // Long. A raw List.class lookup would lose that element type.
      this.nutritionFiltersAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
      this.nutritionFactsAdapter = (TypeAdapter<List<NutritionFact>>) gson.getAdapter(TypeToken.getParameterized(List.class, NutritionFact.class));
      this.categoryAdapter = gson.getAdapter(String.class);
      this.subcategoryAdapter = gson.getAdapter(String.class);
      this.subcategoryTinyAdapter = gson.getAdapter(String.class);
      this.featuredAdapter = gson.getAdapter(Boolean.class);
      this.producerAdapter = gson.getAdapter(ProductProducer.class);
      this.ingredientsAdapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, ApiProduct object) throws IOException {
      // A null product is written as a JSON null instead of an object, and read turns that null
      // back into a null reference.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON keys are snake_case and some differ from the field names: calories is
      // caloriesPerServing, total_cal is caloriesPerPackage, num_servings is servingsPerPackage,
      // image_url is imageSrcUrl and last_update is lastUpdated. The case labels in read must use
      // exactly the same strings.
      jsonWriter.name("sku");
      skuAdapter.write(jsonWriter, object.getSku());
      jsonWriter.name("title");
      titleAdapter.write(jsonWriter, object.getTitle());
      jsonWriter.name("description");
      descriptionAdapter.write(jsonWriter, object.getDescription());
      jsonWriter.name("description_tiny");
      descriptionTinyAdapter.write(jsonWriter, object.getDescriptionTiny());
      jsonWriter.name("description_small");
      descriptionSmallAdapter.write(jsonWriter, object.getDescriptionSmall());
      jsonWriter.name("description_medium");
      descriptionMediumAdapter.write(jsonWriter, object.getDescriptionMedium());
      jsonWriter.name("description_long");
      descriptionLongAdapter.write(jsonWriter, object.getDescriptionLong());
      jsonWriter.name("price");
      // getPrice returns a primitive double, which is boxed to Double for the delegate adapter.
      // Prices are therefore always written as numbers, never as null.
      priceAdapter.write(jsonWriter, object.getPrice());
      jsonWriter.name("list_price");
      listPriceAdapter.write(jsonWriter, object.getListPrice());
      jsonWriter.name("calories");
      // A null boxed value is handed to the delegate, which writes a JSON null. Whether that key
      // then appears in the output is decided by the JsonWriter's serializeNulls setting.
      caloriesPerServingAdapter.write(jsonWriter, object.getCaloriesPerServing());
      jsonWriter.name("total_cal");
      caloriesPerPackageAdapter.write(jsonWriter, object.getCaloriesPerPackage());
      jsonWriter.name("num_servings");
      servingsPerPackageAdapter.write(jsonWriter, object.getServingsPerPackage());
      jsonWriter.name("image_url");
      imageSrcUrlAdapter.write(jsonWriter, object.getImageSrcUrl());
      jsonWriter.name("photos");
      photosAdapter.write(jsonWriter, object.getPhotos());
      jsonWriter.name("last_update");
      lastUpdatedAdapter.write(jsonWriter, object.getLastUpdated());
      jsonWriter.name("nutrition_filters");
      nutritionFiltersAdapter.write(jsonWriter, object.getNutritionFilters());
      jsonWriter.name("nutrition_facts");
      nutritionFactsAdapter.write(jsonWriter, object.getNutritionFacts());
      jsonWriter.name("category");
      categoryAdapter.write(jsonWriter, object.getCategory());
      jsonWriter.name("sub_category");
      subcategoryAdapter.write(jsonWriter, object.getSubcategory());
      jsonWriter.name("sub_category_tiny");
      subcategoryTinyAdapter.write(jsonWriter, object.getSubcategoryTiny());
      jsonWriter.name("featured");
      // The primitive boolean is boxed, so "featured" is always written as true or false.
      featuredAdapter.write(jsonWriter, object.isFeatured());
      jsonWriter.name("producer");
      producerAdapter.write(jsonWriter, object.getProducer());
      jsonWriter.name("ingredients");
      ingredientsAdapter.write(jsonWriter, object.getIngredients());
      jsonWriter.endObject();
    }
    @Override
    public ApiProduct read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and turned into a null product rather than an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String sku = null;
      String title = null;
      String description = null;
      String descriptionTiny = null;
      String descriptionSmall = null;
      String descriptionMedium = null;
      String descriptionLong = null;
      // These defaults are what the built object gets for any key that is missing or null.
      // Primitives fall back to 0.0, 0L and false, and everything else falls back to null.
      double price = 0.0d;
      double listPrice = 0.0d;
      Double caloriesPerServing = null;
      Double caloriesPerPackage = null;
      Double servingsPerPackage = null;
      String imageSrcUrl = null;
      ApiProductImages photos = null;
      long lastUpdated = 0L;
      List<Long> nutritionFilters = null;
      List<NutritionFact> nutritionFacts = null;
      String category = null;
      String subcategory = null;
      String subcategoryTiny = null;
      boolean featured = false;
      ProductProducer producer = null;
      String ingredients = null;
      // Keys are taken in whatever order they arrive. If a key repeats, the last non-null value
      // wins because each case simply overwrites its local variable.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is skipped before the switch runs. An explicit null therefore leaves the
        // default in place, and the unboxing assignments below never see null from the JSON.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "sku": {
            sku = skuAdapter.read(jsonReader);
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
          case "description_tiny": {
            descriptionTiny = descriptionTinyAdapter.read(jsonReader);
            break;
          }
          case "description_small": {
            descriptionSmall = descriptionSmallAdapter.read(jsonReader);
            break;
          }
          case "description_medium": {
            descriptionMedium = descriptionMediumAdapter.read(jsonReader);
            break;
          }
          case "description_long": {
            descriptionLong = descriptionLongAdapter.read(jsonReader);
            break;
          }
          case "price": {
            // The Double returned by the adapter is unboxed into the primitive local. This is safe
            // from the JSON-null case because that case was filtered out above.
            price = priceAdapter.read(jsonReader);
            break;
          }
          case "list_price": {
            listPrice = listPriceAdapter.read(jsonReader);
            break;
          }
          case "calories": {
            caloriesPerServing = caloriesPerServingAdapter.read(jsonReader);
            break;
          }
          case "total_cal": {
            caloriesPerPackage = caloriesPerPackageAdapter.read(jsonReader);
            break;
          }
          case "num_servings": {
            servingsPerPackage = servingsPerPackageAdapter.read(jsonReader);
            break;
          }
          case "image_url": {
            imageSrcUrl = imageSrcUrlAdapter.read(jsonReader);
            break;
          }
          case "photos": {
            photos = photosAdapter.read(jsonReader);
            break;
          }
          case "last_update": {
            // The Long from the delegate is unboxed into the primitive timestamp.
            lastUpdated = lastUpdatedAdapter.read(jsonReader);
            break;
          }
          case "nutrition_filters": {
            nutritionFilters = nutritionFiltersAdapter.read(jsonReader);
            break;
          }
          case "nutrition_facts": {
            nutritionFacts = nutritionFactsAdapter.read(jsonReader);
            break;
          }
          case "category": {
            category = categoryAdapter.read(jsonReader);
            break;
          }
          case "sub_category": {
            subcategory = subcategoryAdapter.read(jsonReader);
            break;
          }
          case "sub_category_tiny": {
            subcategoryTiny = subcategoryTinyAdapter.read(jsonReader);
            break;
          }
          case "featured": {
            // The Boolean is unboxed. A JSON null for "featured" never reaches this line, so
            // featured stays false in that case.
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
          // Unrecognised keys have their whole value skipped, nested objects and arrays included,
          // so extra JSON fields do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace. This leaves the reader positioned correctly when the product
      // is nested inside an array or a larger object.
      jsonReader.endObject();
      // Arguments are passed positionally in declaration order. Adding or reordering a field means
      // changing the local defaults, the switch cases and this call together.
      return new AutoValue_ApiProduct(sku, title, description, descriptionTiny, descriptionSmall, descriptionMedium, descriptionLong, price, listPrice, caloriesPerServing, caloriesPerPackage, servingsPerPackage, imageSrcUrl, photos, lastUpdated, nutritionFilters, nutritionFacts, category, subcategory, subcategoryTiny, featured, producer, ingredients);
    }
  }

}
