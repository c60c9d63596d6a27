/*
 * Discount given as a whole percentage; create accepts any int without checking its range.
 */
package me.garrotor.app.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class HappyHourDiscount {

  public static HappyHourDiscount create(int discountInPercents) {
    return new AutoValue_HappyHourDiscount(discountInPercents);
  }

  public abstract int getDiscountInPercents();
}
