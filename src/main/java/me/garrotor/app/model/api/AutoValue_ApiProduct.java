/*
 * Lets ApiProduct values travel through an Android Parcel, where writeToParcel flattens the
 * twenty-three fields in constructor order and CREATOR.createFromParcel reads them back in that
 * same order to rebuild the object. Fields that may be null are preceded by an int flag, 0 when a
 * value follows and 1 when it is absent, so the reader knows whether to read a value. The two
 * sides must be changed together, since any mismatch in order or type shifts every later read.
 */
package me.garrotor.app.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import me.garrotor.app.model.NutritionFact;
import me.garrotor.app.model.ProductProducer;

final class AutoValue_ApiProduct extends $AutoValue_ApiProduct {

    AutoValue_ApiProduct(
        String sku,
        String title,
        String description,
        String descriptionTiny,
        String descriptionSmall,
        String descriptionMedium,
        String descriptionLong,
        double price,
        double listPrice,
        Double caloriesPerServing,
        Double caloriesPerPackage,
        Double servingsPerPackage,
        String imageSrcUrl,
        ApiProductImages photos,
        long lastUpdated,
        List<Long> nutritionFilters,
        List<NutritionFact> nutritionFacts,
        String category,
        String subcategory,
        String subcategoryTiny,
        boolean featured,
        ProductProducer producer,
        String ingredients) {
        super(
            sku,
            title,
            description,
            descriptionTiny,
            descriptionSmall,
            descriptionMedium,
            descriptionLong,
            price,
            listPrice,
            caloriesPerServing,
            caloriesPerPackage,
            servingsPerPackage,
            imageSrcUrl,
            photos,
            lastUpdated,
            nutritionFilters,
            nutritionFacts,
            category,
            subcategory,
            subcategoryTiny,
            featured,
            producer,
            ingredients);
    }

    /**
     * Android finds this field by its name when it unmarshals parcels of this class.
     */
    public static final Parcelable.Creator<AutoValue_ApiProduct> CREATOR = new Parcelable.Creator<AutoValue_ApiProduct>() {
        @Override public AutoValue_ApiProduct createFromParcel(Parcel in) {
            // Each expression reads one field in the order writeToParcel wrote it, and because
            // Java evaluates constructor arguments left to right the reads stay in sequence. For a
            // null description the flag read is 1, so the ternary yields null and no string is
            // read, and for the Double fields the ternary boxes readDouble's result or yields
            // null.
            return new AutoValue_ApiProduct(
                in.readString(), 
in.readString(), 
(in.readInt() == 0 ? in.readString() : null), 
(in.readInt() == 0 ? in.readString() : null), 
(in.readInt() == 0 ? in.readString() : null), 
(in.readInt() == 0 ? in.readString() : null), 
(in.readInt() == 0 ? in.readString() : null), 
in.readDouble(), 
in.readDouble(), 
(in.readInt() == 0 ? in.readDouble() : null), 
(in.readInt() == 0 ? in.readDouble() : null), 
(in.readInt() == 0 ? in.readDouble() : null), 
(in.readInt() == 0 ? in.readString() : null), 
(ApiProductImages) in.readParcelable(ApiProductImages.class.getClassLoader()), 
in.readLong(), 
in.readArrayList(Long.class.getClassLoader()), 
in.readArrayList(NutritionFact.class.getClassLoader()), 
(in.readInt() == 0 ? in.readString() : null), 
(in.readInt() == 0 ? in.readString() : null), 
(in.readInt() == 0 ? in.readString() : null), 
(in.readInt()) == 1, 
(ProductProducer) in.readParcelable(ProductProducer.class.getClassLoader()), 
(in.readInt() == 0 ? in.readString() : null));
        }

        // Parcel calls this when reading arrays of this type, and it returns an array of nulls
        // that the caller fills.
        @Override public AutoValue_ApiProduct[] newArray(int size) {
            return new AutoValue_ApiProduct[size];
        }
    };

    /**
     * The value 0 means the parcel holds no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // sku and title are written without a null flag, unlike the other strings, and are read
        // back with a plain readString.
        dest.writeString(getSku());
dest.writeString(getTitle());
if (getDescription() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeString(getDescription());
}
if (getDescriptionTiny() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeString(getDescriptionTiny());
}
if (getDescriptionSmall() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeString(getDescriptionSmall());
}
if (getDescriptionMedium() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeString(getDescriptionMedium());
}
if (getDescriptionLong() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeString(getDescriptionLong());
}
// price and listPrice are primitives, so they need no null flag.
dest.writeDouble(getPrice());
dest.writeDouble(getListPrice());
// Boxed Doubles use the same 0/1 flag, and the getter's value is unboxed into writeDouble only on
// the non-null branch.
if (getCaloriesPerServing() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeDouble(getCaloriesPerServing());
}
if (getCaloriesPerPackage() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeDouble(getCaloriesPerPackage());
}
if (getServingsPerPackage() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeDouble(getServingsPerPackage());
}
if (getImageSrcUrl() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeString(getImageSrcUrl());
}
// writeParcelable records the nested object's class name, and the reader passes the
// ApiProductImages class loader so that class can be resolved.
dest.writeParcelable(getPhotos(), flags);
dest.writeLong(getLastUpdated());
// writeList tags each element with its type so readArrayList can rebuild the list, which means the
// elements must be types that a Parcel can write.
dest.writeList(getNutritionFilters());
dest.writeList(getNutritionFacts());
if (getCategory() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeString(getCategory());
}
if (getSubcategory() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeString(getSubcategory());
}
if (getSubcategoryTiny() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeString(getSubcategoryTiny());
}
// The boolean travels as 1 or 0, and the reader treats only 1 as true.
dest.writeInt(isFeatured() ? 1 : 0);
dest.writeParcelable(getProducer(), flags);
if (getIngredients() == null) {
  dest.writeInt(1);
} else {
  dest.writeInt(0);
  dest.writeString(getIngredients());
}
    }
}
