/*
 * Parcelable value made of a title, a unit and two int amounts, one for the package and one for
 * the serving. writeToParcel flattens the four fields into a Parcel, and CREATOR rebuilds an
 * instance from them.
 */
package me.garrotor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_NutritionFact extends $AutoValue_NutritionFact {

    AutoValue_NutritionFact(
            String title,
            String unit,
            int amountPackage,
            int amountServing) {
        super(title, unit, amountPackage, amountServing);
    }

    public static final Parcelable.Creator<AutoValue_NutritionFact> CREATOR
            = new Parcelable.Creator<AutoValue_NutritionFact>() {
        @Override
        public AutoValue_NutritionFact createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel writes (string, string, int, int). Changing
            // only one side would misalign every later field.
            return new AutoValue_NutritionFact(
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readInt()
            );
        }

        @Override
        public AutoValue_NutritionFact[] newArray(int size) {
            return new AutoValue_NutritionFact[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTitle());
        dest.writeString(getUnit());
        dest.writeInt(getAmountPackage());
        dest.writeInt(getAmountServing());
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }
}
