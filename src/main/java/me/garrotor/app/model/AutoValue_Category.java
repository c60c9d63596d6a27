/*
 * Lets a Category travel in a Parcel. writeToParcel writes the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in exactly that order, relying on Java's left-to-right
 * evaluation of arguments. Each nullable string is preceded by an int flag: 1 for null, 0 for
 * present.
 */
package me.garrotor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Category extends $AutoValue_Category {

    AutoValue_Category(
            String name,
            String tinyName,
            String noImagePlaceholder,
            List<Subcategory> subcategories,
            int index,
            String iconUrl) {
        super(name, tinyName, noImagePlaceholder, subcategories, index, iconUrl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name has no flag, since writeString itself records a null that readString returns.
        dest.writeString(getName());
        // Example: a null tinyName writes only the int 1. The reader sees 1, yields null and
        // consumes no string, which keeps the later fields aligned.
        if (getTinyName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTinyName());
        }
        if (getNoImagePlaceholder() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getNoImagePlaceholder());
        }
        // Read back with readArrayList and Subcategory's class loader, so each element must be a
        // type that writeList can write and that this loader can resolve.
        dest.writeList(getSubcategories());
        dest.writeInt(getIndex());
        if (getIconUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getIconUrl());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_Category> CREATOR = new Parcelable.Creator<AutoValue_Category>(){

        @Override
        public AutoValue_Category createFromParcel(Parcel in) {
            return new AutoValue_Category(
                    in.readString(),
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readArrayList(Subcategory.class.getClassLoader()),
                    in.readInt(),
                    in.readInt() == 0 ? (String) in.readString() : null);
        }

        @Override
        public AutoValue_Category[] newArray(int size) {
            return new AutoValue_Category[size];
        }
    };
}
