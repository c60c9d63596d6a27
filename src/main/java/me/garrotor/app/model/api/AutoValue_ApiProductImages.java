/*
 * Lets ApiProductImages values pass through an Android Parcel, where writeToParcel writes the
 * thumbnail string followed by the image list and CREATOR reads both back in that order.
 */
package me.garrotor.app.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_ApiProductImages extends $AutoValue_ApiProductImages {

    AutoValue_ApiProductImages(
        String thumbnail,
        List<ApiProductImage> images) {
        super(
            thumbnail,
            images);
    }

    public static final Parcelable.Creator<AutoValue_ApiProductImages> CREATOR = new Parcelable.Creator<AutoValue_ApiProductImages>() {
        @Override public AutoValue_ApiProductImages createFromParcel(Parcel in) {
            // readArrayList uses the ApiProductImage class loader to resolve the elements that
            // writeList stored, so each image must itself be writable to a Parcel.
            return new AutoValue_ApiProductImages(
                in.readString(), 
in.readArrayList(ApiProductImage.class.getClassLoader()));
        }

        @Override public AutoValue_ApiProductImages[] newArray(int size) {
            return new AutoValue_ApiProductImages[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getThumbnail());
dest.writeList(getImages());
    }
}
