/*
 * Lets the nutrition filter value travel in an Android Parcel. writeToParcel writes the id, the
 * title, a presence flag and the icon URL when present, and CREATOR reads them back in the same
 * order to rebuild the value.
 */
package me.garrotor.app.model.api;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ApiNutritionFilter extends $AutoValue_ApiNutritionFilter {

  public static final Parcelable.Creator<AutoValue_ApiNutritionFilter> CREATOR = new Parcelable.Creator<AutoValue_ApiNutritionFilter>() {
    @Override
    public AutoValue_ApiNutritionFilter createFromParcel(Parcel in) {
      return new AutoValue_ApiNutritionFilter(
          in.readLong(),
          in.readString(),
          in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_ApiNutritionFilter[] newArray(int size) {
      return new AutoValue_ApiNutritionFilter[size];
    }
  };

  AutoValue_ApiNutritionFilter(
      long id,
      String title,
      String iconUrl) {
    super(id, title, iconUrl);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(getId());
    dest.writeString(getTitle());
    // A null icon URL is marked by int 1 with no string after it, while 0 is followed by the URL.
    // createFromParcel reads a string only when the flag is 0, so the two orders must match.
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

}
