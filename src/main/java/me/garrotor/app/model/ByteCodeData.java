/*
 * Immutable pair of a byte-code string and a user email, made through builder(); build() throws if
 * either one is left unset.
 */
package me.garrotor.app.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ByteCodeData {

  public static Builder builder() {
    return new AutoValue_ByteCodeData.Builder();
  }

  public abstract String getByteCode();

  public abstract String getUserEmail();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder byteCode(String byteCode);
    public abstract Builder userEmail(String userEmail);
    public abstract ByteCodeData build();
  }
}
