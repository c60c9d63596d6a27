/*
 * Immutable value holding a byte code and a user email, both non-null, with equals and hashCode
 * based on those values. Instances are made only by Builder.build(), which checks both fields
 * before calling the private constructor. That check is what lets equals and hashCode dereference
 * the fields without null checks.
 */
package me.garrotor.app.model;

final class AutoValue_ByteCodeData extends ByteCodeData {

  private final String byteCode;
  private final String userEmail;

  private AutoValue_ByteCodeData(
      String byteCode,
      String userEmail) {
    this.byteCode = byteCode;
    this.userEmail = userEmail;
  }

  @Override
  public String getByteCode() {
    return byteCode;
  }

  @Override
  public String getUserEmail() {
    return userEmail;
  }

  @Override
  public String toString() {
    return "ByteCodeData{"
        + "byteCode=" + byteCode + ", "
        + "userEmail=" + userEmail
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ByteCodeData) {
      ByteCodeData that = (ByteCodeData) o;
      // Reads the other object through its getters, so any ByteCodeData with the same two values
      // counts as equal.
      return ((this.byteCode.equals(that.getByteCode())) &&
           (this.userEmail.equals(that.getUserEmail())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // h = ((1 * 1000003) ^ byteCode.hashCode()) * 1000003 ^ userEmail.hashCode(). Int overflow
    // wraps silently, and equal values always give equal results.
    h *= 1000003;
    h ^= this.byteCode.hashCode();
    h *= 1000003;
    h ^= this.userEmail.hashCode();
    return h;
  }

  static final class Builder extends ByteCodeData.Builder {
    private String byteCode;
    private String userEmail;
    Builder() {
    }
    /**
     * Copies an existing value, so a caller can change one field and build a new instance.
     */
    Builder(ByteCodeData source) {
      this.byteCode = source.getByteCode();
      this.userEmail = source.getUserEmail();
    }
    @Override
    public ByteCodeData.Builder byteCode(String byteCode) {
      this.byteCode = byteCode;
      return this;
    }
    @Override
    public ByteCodeData.Builder userEmail(String userEmail) {
      this.userEmail = userEmail;
      return this;
    }
    @Override
    public ByteCodeData build() {
      // Collects every missing name before throwing, so with both fields null the message reads
      // "Missing required properties: byteCode userEmail".
      String missing = "";
      if (this.byteCode == null) {
        missing += " byteCode";
      }
      if (this.userEmail == null) {
        missing += " userEmail";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ByteCodeData(
          this.byteCode,
          this.userEmail);
    }
  }

}
