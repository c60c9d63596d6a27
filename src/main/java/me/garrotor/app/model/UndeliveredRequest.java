/*
 * Describes one stored request record as an immutable Parcelable value built through Builder: its
 * kind, body, response code, fail time and retry count. The kind is kept as a String, and the
 * Type-taking builder overload and getTypeEnum convert between that String and the enum by
 * constant name.
 */
package me.garrotor.app.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import javax.annotation.Nullable;

@AutoValue
public abstract class UndeliveredRequest implements Parcelable {

  public enum Type {
    UPDATE_ITEM,
    INVENTORY,
    KIOSK_STATUS,
    MANAGER_DATA,
    LOG,
    PAYMENT_MESSAGE
  }

  /**
   * Starts with id -1, which the DAO replaces on insert, and a retry count of 1.
   */
  public static Builder builder() {
    return new AutoValue_UndeliveredRequest.Builder()
        .setId(-1L)
        .setRetryCount(1);
  }

  public abstract long getId();

  @Nullable
  public abstract String getType();

  @Nullable
  public abstract String getBody();

  public abstract int getResponseCode();

  public abstract long getFailTime();

  public abstract int getRetryCount();

  /**
   * Enum.valueOf needs an exact constant name, so a null type throws NullPointerException and any
   * other unmatched string throws IllegalArgumentException; values written through setType(Type)
   * always round-trip.
   */
  public Type getTypeEnum() {
    return Type.valueOf(getType());
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setId(long id);
    public abstract Builder setType(@Nullable String type);
    public abstract Builder setBody(@Nullable String body);
    public abstract Builder setResponseCode(int responseCode);
    public abstract Builder setFailTime(long failTime);
    public abstract Builder setRetryCount(int retryCount);

    /**
     * Stores the constant name, e.g. Type.LOG becomes "LOG"; a null Type throws
     * NullPointerException here.
     */
    public Builder setType(Type type) {
      return setType(type.name());
    }

    public abstract UndeliveredRequest build();
  }
}
