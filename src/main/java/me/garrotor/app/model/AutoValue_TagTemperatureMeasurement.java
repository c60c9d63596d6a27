/*
 * Immutable value for a temperature read from a tag, holding a time, a temperature, a non-null epc
 * string and a reading cycle number. Equality, hashing and toString cover all four fields.
 */
package me.garrotor.app.model;

final class AutoValue_TagTemperatureMeasurement extends TagTemperatureMeasurement {

    private final long time;
    private final double temperature;
    private final String epc;
    private final long readingCycleNumber;

    AutoValue_TagTemperatureMeasurement(
            long time,
            double temperature,
            String epc,
            long readingCycleNumber) {
        this.time = time;
        this.temperature = temperature;
        // epc is rejected when null so that equals and hashCode can call its methods directly.
        if (epc == null) {
            throw new NullPointerException("Null epc");
        }
        this.epc = epc;
        this.readingCycleNumber = readingCycleNumber;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public double getTemperature() {
        return temperature;
    }

    @Override
    public String getEpc() {
        return epc;
    }

    @Override
    public long getReadingCycleNumber() {
        return readingCycleNumber;
    }

    @Override
    public String toString() {
        return "TagTemperatureMeasurement{"
                + "time=" + time + ", "
                + "temperature=" + temperature + ", "
                + "epc=" + epc + ", "
                + "readingCycleNumber=" + readingCycleNumber
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TagTemperatureMeasurement can match, not only this class, because fields are
        // compared through the other object's getters. Temperature is compared by bit pattern, so
        // NaN equals NaN.
        if (o instanceof TagTemperatureMeasurement) {
            TagTemperatureMeasurement that = (TagTemperatureMeasurement) o;
            return (this.time == that.getTime())
                 && (Double.doubleToLongBits(this.temperature) == Double.doubleToLongBits(that.getTemperature()))
                 && (this.epc.equals(that.getEpc()))
                 && (this.readingCycleNumber == that.getReadingCycleNumber());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing starts from 1 and, for each field in order, multiplies by 1000003 and then XORs
        // in that field's hash, so field order changes the result. Longs are folded first; for
        // example, a readingCycleNumber of 2^32 + 1 contributes 0, because its high half 1 and low
        // half 1 cancel.
        int h = 1;
        h *= 1000003;
        h ^= (time >>> 32) ^ time;
        h *= 1000003;
        h ^= (Double.doubleToLongBits(temperature) >>> 32)
                ^ Double.doubleToLongBits(temperature);
        h *= 1000003;
        h ^= epc.hashCode();
        h *= 1000003;
        h ^= (readingCycleNumber >>> 32) ^ readingCycleNumber;
        return h;
    }

}
