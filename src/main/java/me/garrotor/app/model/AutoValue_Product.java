/*
 * Moves a product value between components through an Android Parcel. writeToParcel writes all
 * twenty-six properties in one fixed sequence, and CREATOR's createFromParcel reads them back in
 * that same sequence to call the constructor. The two sides must therefore change together: a
 * field added, removed or moved on one side only shifts every later read onto the wrong bytes. The
 * nested images, category and producer travel as their own Parcelables.
 */
package me.garrotor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * AutoValue generated model objects representing a product.
 */

final class AutoValue_Product extends $AutoValue_Product {

    /**
     * Android looks this creator up by the name CREATOR when unparceling; without it a Parcel
     * holding a product cannot be turned back into an object.
     */
    public static final Parcelable.Creator<AutoValue_Product> CREATOR = new Parcelable.Creator<AutoValue_Product>() {

        @Override
        public AutoValue_Product createFromParcel(Parcel in) {
            // Arguments are read in constructor order. For the six optional fields a leading int
            // decides the value: 0 means a value follows and is read, and any other int yields
            // null with nothing more read for that field. Both lists are rebuilt with their
            // element type's class loader so their entries can be resolved.
            return new AutoValue_Product(in.readString(), in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readDouble(), in.readDouble(), in.readDouble(), (in.readInt() == 0 ? Double.valueOf(in.readDouble()) : null), (in.readInt() == 0 ? Double.valueOf(in.readDouble()) : null), (in.readInt() == 0 ? Double.valueOf(in.readDouble()) : null), (in.readInt() == 0 ? in.readString() : null), ((ProductImages) in.readParcelable(ProductImages.class.getClassLoader())), in.readLong(), in.readArrayList(NutritionFilter.class.getClassLoader()), in.readArrayList(NutritionFact.class.getClassLoader()), ((Category) in.readParcelable(Category.class.getClassLoader())), (in.readInt() == 0 ? in.readString() : null), (in.readInt() == 0 ? in.readString() : null), (in.readInt() == 1), ((ProductProducer) in.readParcelable(ProductProducer.class.getClassLoader())), in.readString(), in.readLong());
        }

        @Override
        public AutoValue_Product[] newArray(int size) {
            return new AutoValue_Product[size];
        }
    };

    AutoValue_Product(String sku, long index, String title, String description, String descriptionTiny, String descriptionSmall, String descriptionMedium, String descriptionLong, double price, double previousPrice, double listPrice, Double caloriesPerServing, Double caloriesPerPackage, Double servingsPerPackage, String imageSrcUrl, ProductImages photos, long lastUpdated, List<NutritionFilter> nutritionFilters, List<NutritionFact> nutritionFacts, Category category, String subcategory, String subcategoryTiny, boolean featured, ProductProducer producer, String ingredients, long syncTime) {
        super(sku, index, title, description, descriptionTiny, descriptionSmall, descriptionMedium, descriptionLong, price, previousPrice, listPrice, caloriesPerServing, caloriesPerPackage, servingsPerPackage, imageSrcUrl, photos, lastUpdated, nutritionFilters, nutritionFacts, category, subcategory, subcategoryTiny, featured, producer, ingredients, syncTime);
    }

    @Override
    public int describeContents() {
        // Zero reports that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getSku());
        dest.writeLong(getIndex());
        dest.writeString(getTitle());
        dest.writeString(getDescription());
        dest.writeString(getDescriptionTiny());
        dest.writeString(getDescriptionSmall());
        dest.writeString(getDescriptionMedium());
        dest.writeString(getDescriptionLong());
        dest.writeDouble(getPrice());
        dest.writeDouble(getPreviousPrice());
        dest.writeDouble(getListPrice());
        // A null caloriesPerServing writes only the flag 1, while 250.0 writes 0 and then 250.0.
        // This is exactly what the reader's == 0 test expects.
        if ((getCaloriesPerServing() == null)) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeDouble(getCaloriesPerServing());
        }
        if ((getCaloriesPerPackage() == null)) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeDouble(getCaloriesPerPackage());
        }
        if ((getServingsPerPackage() == null)) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeDouble(getServingsPerPackage());
        }
        if ((getImageSrcUrl() == null)) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getImageSrcUrl());
        }
        // Nested objects write themselves using the caller's flags; the reader restores them with
        // readParcelable and the matching class loader.
        dest.writeParcelable(getPhotos(), flags);
        dest.writeLong(getLastUpdated());
        dest.writeList(getNutritionFilters());
        dest.writeList(getNutritionFacts());
        dest.writeParcelable(getCategory(), flags);
        if ((getSubcategory() == null)) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSubcategory());
        }
        if ((getSubcategoryTiny() == null)) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSubcategoryTiny());
        }
        // featured is stored as the int 1 or 0 and is read back as true only for 1.
        dest.writeInt((isFeatured() ? 1 : 0));
        dest.writeParcelable(getProducer(), flags);
        dest.writeString(getIngredients());
        dest.writeLong(getSyncTime());
    }

}
