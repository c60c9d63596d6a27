/*
 * Parcelable snapshot of a kiosk's status, with values and accessors held by the superclass.
 * writeToParcel writes all seventeen constructor values in order, and CREATOR.createFromParcel
 * reads them back as constructor arguments in exactly that order. Adding, removing or reordering a
 * value therefore means changing both sides together. The nullable values (the two temperatures
 * and gcmId) are each preceded by an int marker, and lockedDown travels as an int.
 */
package me.garrotor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import me.garrotor.app.model.api.ApiTagTemperatureMeasurement;

final class AutoValue_KioskStatus extends $AutoValue_KioskStatus {
  AutoValue_KioskStatus(
            final int kioskId,
            final Double fridgeTemperature,
            final int fridgeTemperatureCount,
            final Double boardTemperature,
            final List<ApiTagTemperatureMeasurement> temperatureTags,
            final int batteryStatus,
            final int batteryLevel,
            final long[] rfidAntenna,
            final long time,
            final int happyHour,
            final long undeliveredRequestsCount,
            final long appUptime,
            final long systemUptime,
            final long pendingSyncTransactionNum,
            final long pendingFinalizeTransactionNum,
            final boolean lockedDown,
            final String gcmId) {
        super(
                kioskId,
                fridgeTemperature,
                fridgeTemperatureCount,
                boardTemperature,
                temperatureTags,
                batteryStatus,
                batteryLevel,
                rfidAntenna,
                time,
                happyHour,
                undeliveredRequestsCount,
                appUptime,
                systemUptime,
                pendingSyncTransactionNum,
                pendingFinalizeTransactionNum,
                lockedDown,
                gcmId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(getKioskId());
        // Null marker: a null temperature writes only the int 1, while a present one writes 0
        // followed by the double. The reader checks the marker and reads a double only after a 0,
        // which keeps every later field aligned.
        if (getFridgeTemperature() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeDouble(getFridgeTemperature());
        }
        dest.writeInt(getFridgeTemperatureCount());
        if (getBoardTemperature() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeDouble(getBoardTemperature());
        }
        // The tag list is read back with readArrayList using the ApiTagTemperatureMeasurement
        // class loader, so its elements can be resolved.
        dest.writeList(getTemperatureTags());
        dest.writeInt(getBatteryStatus());
        dest.writeInt(getBatteryLevel());
        dest.writeLongArray(getRfidAntenna());
        dest.writeLong(getTime());
        dest.writeInt(getHappyHour());
        dest.writeLong(getUndeliveredRequestsCount());
        dest.writeLong(getAppUptime());
        dest.writeLong(getSystemUptime());
        dest.writeLong(getPendingSyncTransactionNum());
        dest.writeLong(getPendingFinalizeTransactionNum());
        // Booleans are written as 1 or 0; the reader maps 1 to true and any other value to false.
        dest.writeInt(isLockedDown() ? 1 : 0);
        if (getGcmId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getGcmId());
        }
    }

    public static final Parcelable.Creator<AutoValue_KioskStatus> CREATOR
            = new Parcelable.Creator<AutoValue_KioskStatus>() {
        @Override
        public AutoValue_KioskStatus createFromParcel(final Parcel in) {
            // Java evaluates constructor arguments left to right, so each read here consumes the
            // Parcel in the same order writeToParcel filled it. The argument list must mirror the
            // write sequence exactly.
            return new AutoValue_KioskStatus(
                    in.readInt(),
                    in.readInt() == 0 ? in.readDouble() : null,
                    in.readInt(),
                    in.readInt() == 0 ? in.readDouble() : null,
                    in.readArrayList(ApiTagTemperatureMeasurement.class.getClassLoader()),
                    in.readInt(),
                    in.readInt(),
                    in.createLongArray(),
                    in.readLong(),
                    in.readInt(),
                    in.readLong(),
                    in.readLong(),
                    in.readLong(),
                    in.readLong(),
                    in.readLong(),
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_KioskStatus[] newArray(final int size) {
            return new AutoValue_KioskStatus[size];
        }
    };
}
