/*
 * Holds an immutable summary made of a nullable epc string, a double read_avg and an int
 * read_count, with value equality, hashing and a string form over those three fields.
 */
package me.garrotor.app.model.api;

import javax.annotation.Nullable;

abstract class $AutoValue_ApiTagTemperatureMeasurement extends ApiTagTemperatureMeasurement {

  private final String epc;
  private final double read_avg;
  private final int read_count;

  $AutoValue_ApiTagTemperatureMeasurement(
      @Nullable String epc,
      double read_avg,
      int read_count) {
    this.epc = epc;
    this.read_avg = read_avg;
    this.read_count = read_count;
  }

  @Nullable
  @Override
  public String getEpc() {
    return epc;
  }

  @Override
  public double getReadAverage() {
    return read_avg;
  }

  @Override
  public int getReadCount() {
    return read_count;
  }

  @Override
  public String toString() {
    return "ApiTagTemperatureMeasurement{"
        + "epc=" + epc + ", "
        + "read_avg=" + read_avg + ", "
        + "read_count=" + read_count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ApiTagTemperatureMeasurement) {
      ApiTagTemperatureMeasurement that = (ApiTagTemperatureMeasurement) o;
      // read_avg is compared by its bit pattern, so NaN equals NaN while 0.0 and -0.0 are unequal.
      // This keeps equals consistent with the hash below.
      return ((this.epc == null) ? (that.getEpc() == null) : this.epc.equals(that.getEpc()))
          && (Double.doubleToLongBits(this.read_avg) == Double.doubleToLongBits(that.getReadAverage()))
          && (this.read_count == that.getReadCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (epc == null) ? 0 : epc.hashCode();
    h$ *= 1000003;
    // Folds the 64 bits of read_avg into 32 by XORing the high half onto the low half. For
    // example, 0.0 contributes 0.
    h$ ^= (int) ((Double.doubleToLongBits(read_avg) >>> 32) ^ Double.doubleToLongBits(read_avg));
    h$ *= 1000003;
    // read_count is XORed in as is; for example, a count of 7 flips the low three bits of the
    // running hash.
    h$ ^= read_count;
    return h$;
  }

}
