/*
 * Carries a GraphQLApiGateway result made of a nullable status flag, a transaction id and a
 * message. All three are fixed by the constructor and only read back through getters. equals,
 * hashCode and toString all walk the fields in the same order: status, transactionId, message.
 */
package me.garrotor.app.model.api;

import javax.annotation.Nullable;

abstract class $AutoValue_GraphQLApiGateway extends GraphQLApiGateway {

  /**
   * Boxed Boolean, so a status can be absent (null) as well as true or false.
   */
  private final Boolean status;
  private final String transactionId;
  private final String message;

  $AutoValue_GraphQLApiGateway(
      @Nullable Boolean status,
      @Nullable String transactionId,
      @Nullable String message) {
    this.status = status;
    this.transactionId = transactionId;
    this.message = message;
  }

  @Nullable
  @Override
  public Boolean getStatus() {
    return status;
  }

  @Nullable
  @Override
  public String getTransactionId() {
    return transactionId;
  }

  @Nullable
  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "GraphQLApiGateway{"
        + "status=" + status + ", "
        + "transactionId=" + transactionId + ", "
        + "message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphQLApiGateway) {
      GraphQLApiGateway that = (GraphQLApiGateway) o;
      // All three fields must match, each compared null-safely against the other object's getters,
      // so equality holds across any GraphQLApiGateway implementation with the same values.
      return ((this.status == null) ? (that.getStatus() == null) : this.status.equals(that.getStatus()))
          && ((this.transactionId == null) ? (that.getTransactionId() == null) : this.transactionId.equals(that.getTransactionId()))
          && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The order of the fields matters: swapping the transactionId and message values generally
    // changes the hash even though the same strings are involved.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : status.hashCode();
    h$ *= 1000003;
    h$ ^= (transactionId == null) ? 0 : transactionId.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    return h$;
  }

}
