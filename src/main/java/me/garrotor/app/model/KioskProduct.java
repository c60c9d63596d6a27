/*
 * Pairs a product's description with the kiosk's inventory items for that product. product()
 * copies a ProductEntity from the product database, including its images, nutrition filters and
 * facts, category with subcategories, and producer, into the model's own immutable types. The
 * instance methods then derive the item count, the sale state and dollar-formatted prices from
 * that pair.
 */
package me.garrotor.app.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.syvavik.database.product.ProductEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

@AutoValue
public abstract class KioskProduct implements Parcelable {

  /**
   * A product with its items, as the product database and the kiosk's inventory hold them.
   */
  public static KioskProduct create(ProductEntity product, List<InventoryItem> items) {
    // The items list is stored exactly as passed; getCount later returns its size.
    return new AutoValue_KioskProduct(product(product), items);
  }

  /**
   * The product as the product database's entry gives it.
   */
  public static Product product(ProductEntity product) {
    // Photos, the nutrition lists, category and producer are dereferenced without checks, so the
    // entity must supply all of them; a null one throws NullPointerException.
    com.syvavik.database.product.ProductImages photos = product.getPhotos();
    List<ProductImage> images = new ArrayList<>();
    // Copies each image's type and url only, keeping the entity's order.
    for (com.syvavik.database.product.ProductImage image : photos.getImages()) {
      images.add(new AutoValue_ProductImage(image.getType(), image.getUrl()));
    }
    List<NutritionFilter> filters = new ArrayList<>();
    for (com.syvavik.database.product.NutritionFilter filter : product.getNutritionFilters()) {
      // These arguments are positional and follow the order of NutritionFilter's properties: id,
      // title, index, icon. Reordering them would silently swap any values of the same type.
      filters.add(new AutoValue_NutritionFilter(filter.getId(), filter.getTitle(), filter.getIndex(),
          filter.getIcon()));
    }
    List<NutritionFact> facts = new ArrayList<>();
    for (com.syvavik.database.product.NutritionFact fact : product.getNutritionFacts()) {
      facts.add(new AutoValue_NutritionFact(fact.getTitle(), fact.getUnit(), fact.getAmountPackage(),
          fact.getAmountServing()));
    }
    com.syvavik.database.product.Category category = product.getCategory();
    List<Subcategory> subcategories = new ArrayList<>();
    // Keeps only the name and tiny name of each subcategory.
    for (com.syvavik.database.product.Subcategory subcategory : category.getSubcategories()) {
      subcategories.add(new AutoValue_Subcategory(subcategory.getName(), subcategory.getTinyName()));
    }
    com.syvavik.database.product.ProductProducer producer = product.getProductProducer();
    return Product.builder()
        .setSku(product.getSku())
        .setIndex(product.getIndex())
        .setTitle(product.getTitle())
        .setDescription(product.getDescription())
        .setDescriptionTiny(product.getDescriptionTiny())
        .setDescriptionSmall(product.getDescriptionSmall())
        .setDescriptionMedium(product.getDescriptionMedium())
        .setDescriptionLong(product.getDescriptionLong())
        .setPrice(product.getPrice())
        .setPreviousPrice(product.getPreviousPrice())
        .setListPrice(product.getListPrice())
        .setCaloriesPerServing(product.getCaloriesPerServing())
        .setCaloriesPerPackage(product.getCaloriesPerPackage())
        .setServingsPerPackage(product.getServingsPerPackage())
        .setImageSrcUrl(product.getImageSrcUrl())
        .setPhotos(new AutoValue_ProductImages(photos.getThumbnail(), images))
        .setLastUpdated(product.getLastUpdated())
        .setNutritionFilters(filters)
        .setNutritionFacts(facts)
        .setCategory(new AutoValue_Category(category.getName(), category.getTinyName(),
            category.getNoImagePlaceholder(), subcategories, category.getIndex(), category.getIconUrl()))
        .setSubcategory(product.getSubcategory())
        .setSubcategoryTiny(product.getSubcategoryTiny())
        .setFeatured(product.isFeatured())
        .setProducer(new AutoValue_ProductProducer(producer.getName(), producer.getDescriptionTiny(),
            producer.getDescriptionSmall(), producer.getDescriptionMedium(), producer.getDescriptionLong()))
        .setIngredients(product.getIngredients())
        .setSyncTime(product.getSyncTime())
        .build();
  }

  @Nullable
  public abstract Product getProductDescription();

  @Nullable
  public abstract List<InventoryItem> getItems();

  public long getIndex() {
    // The description and items are declared nullable, but getIndex, getCount, isSale and both
    // price formatters dereference them, so callers need both to be non-null.
    return getProductDescription().getIndex();
  }

  public int getCount() {
    return getItems().size();
  }

  /**
   * On sale when the list price is above the price.
   */
  public boolean isSale() {
    // For example, a list price of 3.99 against a price of 2.99 is a sale, while equal prices are
    // not.
    return getProductDescription().getListPrice() > getProductDescription().getPrice();
  }

  public String getPriceFormatted() {
    return format(getProductDescription().getPrice());
  }

  public String getListPriceFormatted() {
    return format(getProductDescription().getListPrice());
  }

  private static String format(double price) {
    // Locale.US keeps the decimal point as a dot on every device, and the value is rounded to two
    // places. For example, 2.5 becomes "$2.50", and -1.5 becomes "$-1.50".
    return String.format(Locale.US, "$%.2f", price);
  }
}
