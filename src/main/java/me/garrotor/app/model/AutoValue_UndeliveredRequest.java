/*
 * Parcels a stored request that was not delivered: its id, type, body, response code, fail time
 * and retry count are written and read in exactly that order.
 */
package me.garrotor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_UndeliveredRequest extends $AutoValue_UndeliveredRequest {

    public static final Parcelable.Creator<AutoValue_UndeliveredRequest> CREATOR = new Parcelable.Creator<AutoValue_UndeliveredRequest>() {

        @Override
        public AutoValue_UndeliveredRequest createFromParcel(Parcel in) {
            // No field here carries a null flag, so the reader is a straight sequence of six reads
            // whose types must line up with writeToParcel.
            return new AutoValue_UndeliveredRequest(in.readLong(), in.readString(), in.readString(), in.readInt(), in.readLong(), in.readInt());
        }

        @Override
        public AutoValue_UndeliveredRequest[] newArray(int size) {
            return new AutoValue_UndeliveredRequest[size];
        }
    };

    AutoValue_UndeliveredRequest(long id, String type, String body, int responseCode, long failTime, int retryCount) {
        super(id, type, body, responseCode, failTime, retryCount);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getType());
        dest.writeString(getBody());
        dest.writeInt(getResponseCode());
        dest.writeLong(getFailTime());
        dest.writeInt(getRetryCount());
    }

    @Override
    public int describeContents() {
        // Zero: the flattened form holds no file descriptors.
        return 0;
    }

}
