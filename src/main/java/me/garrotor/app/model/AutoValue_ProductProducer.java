/*
 * Parcels a producer as its name followed by four optional descriptions, and CREATOR reads them
 * back in the same order to call the constructor.
 */
package me.garrotor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ProductProducer extends $AutoValue_ProductProducer {
    public static final Parcelable.Creator<AutoValue_ProductProducer> CREATOR = new Parcelable.Creator<AutoValue_ProductProducer>() {
        @Override
        public AutoValue_ProductProducer createFromParcel(Parcel in) {
            // name is read directly. Each description is preceded by an int flag: 0 means a string
            // follows, and anything else yields null without reading further for that field.
            return new AutoValue_ProductProducer(in.readString(), (in.readInt() == 0 ? in.readString() : null), (in.readInt() == 0 ? in.readString() : null), (in.readInt() == 0 ? in.readString() : null), (in.readInt() == 0 ? in.readString() : null));
        }

        @Override
        public AutoValue_ProductProducer[] newArray(int size) {
            return new AutoValue_ProductProducer[size];
        }
    };

    AutoValue_ProductProducer(String name, String descriptionTiny, String descriptionSmall, String descriptionMedium, String descriptionLong) {
        super(name, descriptionTiny, descriptionSmall, descriptionMedium, descriptionLong);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        // A null description writes only the flag 1, and a present one writes 0 followed by the
        // text. This keeps the reader aligned whichever descriptions are missing.
        if ((getDescriptionTiny() == null)) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDescriptionTiny());
        }
        if ((getDescriptionSmall() == null)) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDescriptionSmall());
        }
        if ((getDescriptionMedium() == null)) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDescriptionMedium());
        }
        if ((getDescriptionLong() == null)) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDescriptionLong());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
