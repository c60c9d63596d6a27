/*
 * Parcels a subcategory as a name and an optional short name, and CREATOR reads them back in that
 * order to call the constructor.
 */
package me.garrotor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Subcategory extends $AutoValue_Subcategory {
    public static final Parcelable.Creator<AutoValue_Subcategory> CREATOR = new Parcelable.Creator<AutoValue_Subcategory>() {
        @Override
        public AutoValue_Subcategory createFromParcel(Parcel in) {
            return new AutoValue_Subcategory(in.readString(), (in.readInt() == 0 ? in.readString() : null));
        }

        @Override
        public AutoValue_Subcategory[] newArray(int size) {
            return new AutoValue_Subcategory[size];
        }
    };

    AutoValue_Subcategory(String name, String tinyName) {
        super(name, tinyName);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        // tinyName carries a presence flag: null writes only 1, and otherwise 0 is written
        // followed by the string, matching the reader's == 0 check.
        if ((getTinyName() == null)) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTinyName());
        }
    }

    @Override
    public int describeContents() {
        // Zero: the flattened form holds no file descriptors.
        return 0;
    }

}
