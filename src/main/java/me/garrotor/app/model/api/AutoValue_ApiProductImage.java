/*
 * Lets ApiProductImage values pass through an Android Parcel as two strings, type followed by
 * path, with writeToParcel and CREATOR kept in the same order.
 */
package me.garrotor.app.model.api;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ApiProductImage extends $AutoValue_ApiProductImage {

    AutoValue_ApiProductImage(
        String type,
        String path) {
        super(
            type,
            path);
    }

    public static final Parcelable.Creator<AutoValue_ApiProductImage> CREATOR = new Parcelable.Creator<AutoValue_ApiProductImage>() {
        @Override public AutoValue_ApiProductImage createFromParcel(Parcel in) {
            // Reads type and then path to match the write order below, so swapping either side
            // would exchange the two fields.
            return new AutoValue_ApiProductImage(
                in.readString(), 
in.readString());
        }

        @Override public AutoValue_ApiProductImage[] newArray(int size) {
            return new AutoValue_ApiProductImage[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getType());
dest.writeString(getPath());
    }
}
