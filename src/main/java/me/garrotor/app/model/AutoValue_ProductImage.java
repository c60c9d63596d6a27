/*
 * Parcels an image entry as two strings, type then url, and CREATOR rebuilds it by reading them in
 * that same order; swapping either side alone would swap the two values.
 */
package me.garrotor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ProductImage extends $AutoValue_ProductImage {
    public static final Parcelable.Creator<AutoValue_ProductImage> CREATOR = new Parcelable.Creator<AutoValue_ProductImage>() {
        @Override
        public AutoValue_ProductImage createFromParcel(Parcel in) {
            return new AutoValue_ProductImage(in.readString(), in.readString());
        }

        @Override
        public AutoValue_ProductImage[] newArray(int size) {
            return new AutoValue_ProductImage[size];
        }
    };

    AutoValue_ProductImage(String type, String url) {
        super(type, url);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getType());
        dest.writeString(getUrl());
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors in the flattened form.
        return 0;
    }

}
