/*
 * Holds one failed request delivery as an immutable value: id, type, body, response code, fail
 * time and retry count. Type and body may be null, while the four primitive properties must all be
 * set through the nested Builder before build() creates an AutoValue_UndeliveredRequest. Equality
 * and hashing cover all six fields in the same order, so two records with the same values match
 * even if they come from different UndeliveredRequest implementations.
 */
package me.garrotor.app.model;

import javax.annotation.Nullable;

abstract class $AutoValue_UndeliveredRequest extends UndeliveredRequest {

  /**
   * Set once in the constructor and never changed afterwards.
   */
  private final long id;
  private final String type;
  private final String body;
  private final int responseCode;
  private final long failTime;
  private final int retryCount;

  /**
   * Stores each argument exactly as given and checks nothing, so type and body may be null here.
   */
  $AutoValue_UndeliveredRequest(
      long id,
      @Nullable String type,
      @Nullable String body,
      int responseCode,
      long failTime,
      int retryCount) {
    this.id = id;
    this.type = type;
    this.body = body;
    this.responseCode = responseCode;
    this.failTime = failTime;
    this.retryCount = retryCount;
  }

  @Override
  public long getId() {
    return id;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Nullable
  @Override
  public String getBody() {
    return body;
  }

  @Override
  public int getResponseCode() {
    return responseCode;
  }

  @Override
  public long getFailTime() {
    return failTime;
  }

  @Override
  public int getRetryCount() {
    return retryCount;
  }

  @Override
  public String toString() {
    // Writes the full body into the text, and a null field shows as "null".
    return "UndeliveredRequest{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "body=" + body + ", "
        + "responseCode=" + responseCode + ", "
        + "failTime=" + failTime + ", "
        + "retryCount=" + retryCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other side through its getters rather than its fields, so any UndeliveredRequest
    // subclass can match this one.
    if (o instanceof UndeliveredRequest) {
      UndeliveredRequest that = (UndeliveredRequest) o;
      // Strings are compared in a null-safe way: two nulls are equal, but a null never equals a
      // non-null.
      return (this.id == that.getId())
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
          && ((this.body == null) ? (that.getBody() == null) : this.body.equals(that.getBody()))
          && (this.responseCode == that.getResponseCode())
          && (this.failTime == that.getFailTime())
          && (this.retryCount == that.getRetryCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field, in the same order as equals. Each long is
    // folded by XORing its high 32 bits into its low 32 bits; for example, id 4294967297 (2^32+1)
    // gives 1 ^ 4294967297 = 4294967296, which casts to 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((id >>> 32) ^ id);
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    h$ ^= (body == null) ? 0 : body.hashCode();
    h$ *= 1000003;
    h$ ^= responseCode;
    h$ *= 1000003;
    h$ ^= (int) ((failTime >>> 32) ^ failTime);
    h$ *= 1000003;
    h$ ^= retryCount;
    return h$;
  }

  static class Builder extends UndeliveredRequest.Builder {
    /**
     * These are boxed so that null can mean "not set yet"; build() relies on this.
     */
    private Long id;
    private String type;
    private String body;
    private Integer responseCode;
    private Long failTime;
    private Integer retryCount;
    Builder() {
    }
    @Override
    public UndeliveredRequest.Builder setId(long id) {
      this.id = id;
      return this;
    }
    @Override
    public UndeliveredRequest.Builder setType(@Nullable String type) {
      this.type = type;
      return this;
    }
    @Override
    public UndeliveredRequest.Builder setBody(@Nullable String body) {
      this.body = body;
      return this;
    }
    @Override
    public UndeliveredRequest.Builder setResponseCode(int responseCode) {
      this.responseCode = responseCode;
      return this;
    }
    @Override
    public UndeliveredRequest.Builder setFailTime(long failTime) {
      this.failTime = failTime;
      return this;
    }
    @Override
    public UndeliveredRequest.Builder setRetryCount(int retryCount) {
      this.retryCount = retryCount;
      return this;
    }
    @Override
    public UndeliveredRequest build() {
      // Collects the name of every required property that is still unset. For example, if only
      // setId was called, the message is "Missing required properties: responseCode failTime
      // retryCount". Type and body are never checked.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.responseCode == null) {
        missing += " responseCode";
      }
      if (this.failTime == null) {
        missing += " failTime";
      }
      if (this.retryCount == null) {
        missing += " retryCount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing cannot throw here, because the checks above guarantee that the four boxed values
      // are non-null.
      return new AutoValue_UndeliveredRequest(
          this.id,
          this.type,
          this.body,
          this.responseCode,
          this.failTime,
          this.retryCount);
    }
  }

}
