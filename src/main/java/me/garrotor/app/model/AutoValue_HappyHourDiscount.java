/*
 * Immutable holder of one integer percentage, with value-based equality, hashing and toString.
 */
package me.garrotor.app.model;

final class AutoValue_HappyHourDiscount extends HappyHourDiscount {

  private final int discountInPercents;

  AutoValue_HappyHourDiscount(
      int discountInPercents) {
    this.discountInPercents = discountInPercents;
  }

  @Override
  public int getDiscountInPercents() {
    return discountInPercents;
  }

  @Override
  public String toString() {
    return "HappyHourDiscount{"
        + "discountInPercents=" + discountInPercents
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any HappyHourDiscount with the same percentage counts as equal.
    if (o instanceof HappyHourDiscount) {
      HappyHourDiscount that = (HappyHourDiscount) o;
      return (this.discountInPercents == that.getDiscountInPercents());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked example: a discount of 10 gives 1 × 1000003 = 1000003, and 1000003 XOR 10 = 1000009.
    int h = 1;
    h *= 1000003;
    h ^= this.discountInPercents;
    return h;
  }

}
