/*
 * Immutable value holding a measurement time, a temperature and a non-null sensor type. Equality,
 * hashing and a readable string are all built from these three fields.
 */
package me.garrotor.app.model;

final class AutoValue_SensorTemperatureMeasurement extends SensorTemperatureMeasurement {

    private final long time;
    private final double temperature;
    private final SensorType sensorType;

    AutoValue_SensorTemperatureMeasurement(
            long time,
            double temperature,
            SensorType sensorType) {
        this.time = time;
        this.temperature = temperature;
        // sensorType is checked here so that equals and hashCode can call its methods without a
        // null test.
        if (sensorType == null) {
            throw new NullPointerException("Null sensorType");
        }
        this.sensorType = sensorType;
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
    public SensorType getSensorType() {
        return sensorType;
    }

    @Override
    public String toString() {
        return "SensorTemperatureMeasurement{"
                + "time=" + time + ", "
                + "temperature=" + temperature + ", "
                + "sensorType=" + sensorType
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SensorTemperatureMeasurement) {
            SensorTemperatureMeasurement that = (SensorTemperatureMeasurement) o;
            // Any SensorTemperatureMeasurement is compared through its getters. Temperatures are
            // compared by bit pattern, so two NaN readings count as equal while 0.0 and -0.0 do
            // not, which matches hashCode.
            return (this.time == that.getTime())
                 && (Double.doubleToLongBits(this.temperature) == Double.doubleToLongBits(that.getTemperature()))
                 && (this.sensorType.equals(that.getSensorType()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Each long is folded to 32 bits by XORing its high half into its low half before the
        // compound assignment narrows it to int. For time 5, the first step gives 1000003 ^ 5 =
        // 1000006.
        h ^= (time >>> 32) ^ time;
        h *= 1000003;
        h ^= (Double.doubleToLongBits(temperature) >>> 32)
                ^ Double.doubleToLongBits(temperature);
        h *= 1000003;
        h ^= sensorType.hashCode();
        return h;
    }

}
