/*
 * Set of yes-or-no features a kiosk has, built from the feature names the server sends. create
 * turns each known name into a flag: the flag is true only when that exact string is in the list,
 * and false otherwise. Callers then ask the getters instead of searching the list again.
 */
package me.garrotor.app.model;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class KioskFeatures {

  /**
   * All 14 flags are primitives with no defaults, so build() throws IllegalStateException unless
   * every setter has been called; create calls all of them.
   */
  public static Builder builder() {
    return new AutoValue_KioskFeatures.Builder();
  }

  /**
   * The features the server names for this kiosk: each flag is on when its name is in the list.
   */
  public static KioskFeatures create(List<String> features) {
    // Matching uses List.contains, so it is exact and case-sensitive: "Camera" does not turn on
    // hasCamera. Unknown names are ignored, duplicates do no harm, an empty list gives all flags
    // false, and a null list throws NullPointerException. For example, ["coupons", "hwh"] turns on
    // only isCouponsAvailable and isHWH.
    return builder()
        .isNama(features.contains("nama"))
        .isAprivaEnabled(features.contains("apriva"))
        .isCouponsAvailable(features.contains("coupons"))
        .isFreedomPayAvailable(features.contains("freedompay"))
        .hasCamera(features.contains("camera"))
        .hideNoThanksButton(features.contains("hide_no_thanks_button"))
        .addInventoryItemOnlyInRestockingSession(features.contains("add_inventory_item_only_in_restocking_session"))
        .pauseRfidOnOpenDoor(features.contains("pause_rfid_on_open_door"))
        .isNoVending(features.contains("no_vending"))
        .isByteCode(features.contains("bytecode"))
        .isNursing(features.contains("nursing"))
        .hidePrices(features.contains("hide_prices"))
        .isHWH(features.contains("hwh"))
        .isOfflinePaymentsDisabled(features.contains("offline_payments_disabled"))
        .build();
  }

  public abstract boolean isNama();

  public abstract boolean isAprivaEnabled();

  public abstract boolean isCouponsAvailable();

  public abstract boolean isFreedomPayAvailable();

  public abstract boolean hasCamera();

  public abstract boolean hideNoThanksButton();

  public abstract boolean addInventoryItemOnlyInRestockingSession();

  public abstract boolean pauseRfidOnOpenDoor();

  public abstract boolean isNoVending();

  public abstract boolean isByteCode();

  public abstract boolean isNursing();

  public abstract boolean hidePrices();

  public abstract boolean isHWH();

  public abstract boolean isOfflinePaymentsDisabled();

  /**
   * A new flag needs a getter here, a setter here and a line in create; otherwise build() throws
   * for the missing property.
   */
  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder isNama(boolean isNama);
    public abstract Builder isAprivaEnabled(boolean isAprivaEnabled);
    public abstract Builder isCouponsAvailable(boolean isCouponsAvailable);
    public abstract Builder isFreedomPayAvailable(boolean isFreedomPayAvailable);
    public abstract Builder hasCamera(boolean hasCamera);
    public abstract Builder hideNoThanksButton(boolean hideNoThanksButton);
    public abstract Builder addInventoryItemOnlyInRestockingSession(boolean addInventoryItemOnlyInRestockingSession);
    public abstract Builder pauseRfidOnOpenDoor(boolean pauseRfidOnOpenDoor);
    public abstract Builder isNoVending(boolean isNoVending);
    public abstract Builder isByteCode(boolean isByteCode);
    public abstract Builder isNursing(boolean isNursing);
    public abstract Builder hidePrices(boolean hidePrices);
    public abstract Builder isHWH(boolean isHWH);
    public abstract Builder isOfflinePaymentsDisabled(boolean isOfflinePaymentsDisabled);
    public abstract KioskFeatures build();
  }
}
