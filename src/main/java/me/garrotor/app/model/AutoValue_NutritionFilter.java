/*
 * Parcelable value made of an id, a title, an index and an icon URL. writeToParcel flattens the
 * four fields, and CREATOR reads them back in the same order to rebuild an instance.
 */
package me.garrotor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_NutritionFilter extends $AutoValue_NutritionFilter {

    AutoValue_NutritionFilter(
            long id,
            String title,
            long index,
            String iconUrl) {
        super(id, title, index, iconUrl);
    }

    public static final Parcelable.Creator<AutoValue_NutritionFilter> CREATOR
        = new Parcelable.Creator<AutoValue_NutritionFilter>() {
            @Override
            public AutoValue_NutritionFilter createFromParcel(Parcel in) {
                // The read order must mirror writeToParcel exactly (long, string, long, string),
                // because a Parcel stores no field names.
                return new AutoValue_NutritionFilter(
                        in.readLong(),
                        in.readString(),
                        in.readLong(),
                        in.readString()
                );
            }

            @Override
            public AutoValue_NutritionFilter[] newArray(int size) {
                return new AutoValue_NutritionFilter[size];
            }
        };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getTitle());
        dest.writeLong(getIndex());
        dest.writeString(getIconUrl());
    }

    @Override
    public int describeContents() {
        // Zero because nothing written to the parcel is a file descriptor.
        return 0;
    }
}
