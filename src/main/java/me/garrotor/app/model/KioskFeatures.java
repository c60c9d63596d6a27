package me.garrotor.app.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class KioskFeatures {

  public static Builder builder() {
    return new AutoValue_KioskFeatures.Builder();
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
