/*
 * Parcels an image set as a thumbnail string followed by a list of images, and CREATOR reads both
 * back in that order to call the constructor.
 */
package me.garrotor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_ProductImages extends $AutoValue_ProductImages {
    public static final Parcelable.Creator<AutoValue_ProductImages> CREATOR = new Parcelable.Creator<AutoValue_ProductImages>() {
        @Override
        public AutoValue_ProductImages createFromParcel(Parcel in) {
            // The list is rebuilt with ProductImage's class loader so its parcelled entries can be
            // turned back into image objects.
            return new AutoValue_ProductImages(in.readString(), in.readArrayList(ProductImage.class.getClassLoader()));
        }

        @Override
        public AutoValue_ProductImages[] newArray(int size) {
            return new AutoValue_ProductImages[size];
        }
    };

    AutoValue_ProductImages(String thumbnail, List<ProductImage> images) {
        super(thumbnail, images);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getThumbnail());
        dest.writeList(getImages());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
