/*
 * Parcelable form of a product description together with its inventory items; the values and
 * accessors come from the superclass. writeToParcel writes the product first and then the list,
 * and CREATOR reads them back in that same order, so the two must change together.
 */
package me.garrotor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_KioskProduct extends $AutoValue_KioskProduct {
    AutoValue_KioskProduct(
            final Product productDescription,
            final List<InventoryItem> items) {
        super(productDescription, items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(getProductDescription(), flags);
        dest.writeList(getItems());
    }

    public static final Parcelable.Creator<AutoValue_KioskProduct> CREATOR
            = new Parcelable.Creator<AutoValue_KioskProduct>() {
        @Override
        public AutoValue_KioskProduct createFromParcel(final Parcel in) {
            // Class loaders are passed so the Parcel can resolve the Product and the InventoryItem
            // list elements when reading.
            return new AutoValue_KioskProduct(
                    (Product) in.readParcelable(Product.class.getClassLoader()),
                    in.readArrayList(InventoryItem.class.getClassLoader()));
        }

        @Override
        public AutoValue_KioskProduct[] newArray(final int size) {
            return new AutoValue_KioskProduct[size];
        }
    };
}
