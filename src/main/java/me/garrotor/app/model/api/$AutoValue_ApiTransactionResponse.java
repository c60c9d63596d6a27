/*
 * Holds an immutable record of twenty-five nullable properties, with value equality, hashing and a
 * string form that all walk the fields in declaration order. The properties are a raw message
 * string, a run of f-numbered String and Integer fields, two confirm Integers, a Boolean status, a
 * message, an amount, an orderId, and GraphQLApiGateway and GraphQLApiProcessor objects. It offers
 * only getters. Instances are made through the constructor, with all twenty-five values passed by
 * position.
 */
package me.garrotor.app.model.api;

import javax.annotation.Nullable;

abstract class $AutoValue_ApiTransactionResponse extends ApiTransactionResponse {

  /**
   * Numeric fields are boxed Integers and status is a boxed Boolean, so each can be null as well
   * as holding its normal values. Code that unboxes them must handle null first.
   */
  private final String rawMessage;
  private final Integer f3TransactionAmount1;
  private final Integer f4TransactionAmount2;
  private final String f6CurrencyLabel;
  private final String f7Pan;
  private final Integer f8InvoiceNumber;
  private final String f10ApprovalCode;
  private final String f11AuthorizationReturnCode;
  private final Integer f13TransactionStatus;
  private final Integer f14TransactionType;
  private final String f15AuthorizationType;
  private final String f16TransactionDate;
  private final String f17TransactionTime;
  private final String f19CardName;
  private final String f21Track2;
  private final String f22Track1;
  private final String f25AuthorizationSequence;
  /**
   * transactionConfirmRequest and transactionConfirmResponse are separate nullable Integers;
   * nothing here ties one value to the other.
   */
  private final Integer transactionConfirmRequest;
  private final Integer transactionConfirmResponse;
  private final Boolean status;
  private final String message;
  private final Integer amount;
  private final String orderId;
  /**
   * gateway and processor are object references that take part in equals, hashCode and toString
   * through their own methods.
   */
  private final GraphQLApiGateway gateway;
  private final GraphQLApiProcessor processor;

  /**
   * Many neighbouring parameters share a type, so positional order matters. Swapping
   * f3TransactionAmount1 and f4TransactionAmount2, or any two adjacent String arguments, compiles
   * silently and yields wrong values from the getters.
   */
  $AutoValue_ApiTransactionResponse(
      @Nullable String rawMessage,
      @Nullable Integer f3TransactionAmount1,
      @Nullable Integer f4TransactionAmount2,
      @Nullable String f6CurrencyLabel,
      @Nullable String f7Pan,
      @Nullable Integer f8InvoiceNumber,
      @Nullable String f10ApprovalCode,
      @Nullable String f11AuthorizationReturnCode,
      @Nullable Integer f13TransactionStatus,
      @Nullable Integer f14TransactionType,
      @Nullable String f15AuthorizationType,
      @Nullable String f16TransactionDate,
      @Nullable String f17TransactionTime,
      @Nullable String f19CardName,
      @Nullable String f21Track2,
      @Nullable String f22Track1,
      @Nullable String f25AuthorizationSequence,
      @Nullable Integer transactionConfirmRequest,
      @Nullable Integer transactionConfirmResponse,
      @Nullable Boolean status,
      @Nullable String message,
      @Nullable Integer amount,
      @Nullable String orderId,
      @Nullable GraphQLApiGateway gateway,
      @Nullable GraphQLApiProcessor processor) {
    this.rawMessage = rawMessage;
    this.f3TransactionAmount1 = f3TransactionAmount1;
    this.f4TransactionAmount2 = f4TransactionAmount2;
    this.f6CurrencyLabel = f6CurrencyLabel;
    this.f7Pan = f7Pan;
    this.f8InvoiceNumber = f8InvoiceNumber;
    this.f10ApprovalCode = f10ApprovalCode;
    this.f11AuthorizationReturnCode = f11AuthorizationReturnCode;
    this.f13TransactionStatus = f13TransactionStatus;
    this.f14TransactionType = f14TransactionType;
    this.f15AuthorizationType = f15AuthorizationType;
    this.f16TransactionDate = f16TransactionDate;
    this.f17TransactionTime = f17TransactionTime;
    this.f19CardName = f19CardName;
    this.f21Track2 = f21Track2;
    this.f22Track1 = f22Track1;
    this.f25AuthorizationSequence = f25AuthorizationSequence;
    this.transactionConfirmRequest = transactionConfirmRequest;
    this.transactionConfirmResponse = transactionConfirmResponse;
    this.status = status;
    this.message = message;
    this.amount = amount;
    this.orderId = orderId;
    this.gateway = gateway;
    this.processor = processor;
  }

  @Nullable
  @Override
  public String getRawMessage() {
    return rawMessage;
  }

  /**
   * Returns the boxed value; null means the constructor received null for this position.
   */
  @Nullable
  @Override
  public Integer getF3TransactionAmount1() {
    return f3TransactionAmount1;
  }

  @Nullable
  @Override
  public Integer getF4TransactionAmount2() {
    return f4TransactionAmount2;
  }

  @Nullable
  @Override
  public String getF6CurrencyLabel() {
    return f6CurrencyLabel;
  }

  @Nullable
  @Override
  public String getF7Pan() {
    return f7Pan;
  }

  @Nullable
  @Override
  public Integer getF8InvoiceNumber() {
    return f8InvoiceNumber;
  }

  @Nullable
  @Override
  public String getF10ApprovalCode() {
    return f10ApprovalCode;
  }

  @Nullable
  @Override
  public String getF11AuthorizationReturnCode() {
    return f11AuthorizationReturnCode;
  }

  @Nullable
  @Override
  public Integer getF13TransactionStatus() {
    return f13TransactionStatus;
  }

  @Nullable
  @Override
  public Integer getF14TransactionType() {
    return f14TransactionType;
  }

  @Nullable
  @Override
  public String getF15AuthorizationType() {
    return f15AuthorizationType;
  }

  @Nullable
  @Override
  public String getF16TransactionDate() {
    return f16TransactionDate;
  }

  @Nullable
  @Override
  public String getF17TransactionTime() {
    return f17TransactionTime;
  }

  @Nullable
  @Override
  public String getF19CardName() {
    return f19CardName;
  }

  @Nullable
  @Override
  public String getF21Track2() {
    return f21Track2;
  }

  @Nullable
  @Override
  public String getF22Track1() {
    return f22Track1;
  }

  @Nullable
  @Override
  public String getF25AuthorizationSequence() {
    return f25AuthorizationSequence;
  }

  /**
   * Returned boxed, as stored; an unboxing caller gets a NullPointerException when it is null.
   */
  @Nullable
  @Override
  public Integer getTransactionConfirmRequest() {
    return transactionConfirmRequest;
  }

  @Nullable
  @Override
  public Integer getTransactionConfirmResponse() {
    return transactionConfirmResponse;
  }

  /**
   * Boolean, not boolean, so there are three states: true, false and null. Using the result
   * directly in an if test unboxes it and throws on null.
   */
  @Nullable
  @Override
  public Boolean getStatus() {
    return status;
  }

  @Nullable
  @Override
  public String getMessage() {
    return message;
  }

  /**
   * amount is a separate Integer from f3TransactionAmount1 and f4TransactionAmount2; each is
   * stored and compared on its own.
   */
  @Nullable
  @Override
  public Integer getAmount() {
    return amount;
  }

  @Nullable
  @Override
  public String getOrderId() {
    return orderId;
  }

  /**
   * Returns the same GraphQLApiGateway reference the constructor received.
   */
  @Nullable
  @Override
  public GraphQLApiGateway getGateway() {
    return gateway;
  }

  @Nullable
  @Override
  public GraphQLApiProcessor getProcessor() {
    return processor;
  }

  /**
   * Prints all twenty-five fields in declaration order, with null shown as the word null. gateway
   * and processor appear through their own toString.
   */
  @Override
  public String toString() {
    return "ApiTransactionResponse{"
        + "rawMessage=" + rawMessage + ", "
        + "f3TransactionAmount1=" + f3TransactionAmount1 + ", "
        + "f4TransactionAmount2=" + f4TransactionAmount2 + ", "
        + "f6CurrencyLabel=" + f6CurrencyLabel + ", "
        + "f7Pan=" + f7Pan + ", "
        + "f8InvoiceNumber=" + f8InvoiceNumber + ", "
        + "f10ApprovalCode=" + f10ApprovalCode + ", "
        + "f11AuthorizationReturnCode=" + f11AuthorizationReturnCode + ", "
        + "f13TransactionStatus=" + f13TransactionStatus + ", "
        + "f14TransactionType=" + f14TransactionType + ", "
        + "f15AuthorizationType=" + f15AuthorizationType + ", "
        + "f16TransactionDate=" + f16TransactionDate + ", "
        + "f17TransactionTime=" + f17TransactionTime + ", "
        + "f19CardName=" + f19CardName + ", "
        + "f21Track2=" + f21Track2 + ", "
        + "f22Track1=" + f22Track1 + ", "
        + "f25AuthorizationSequence=" + f25AuthorizationSequence + ", "
        + "transactionConfirmRequest=" + transactionConfirmRequest + ", "
        + "transactionConfirmResponse=" + transactionConfirmResponse + ", "
        + "status=" + status + ", "
        + "message=" + message + ", "
        + "amount=" + amount + ", "
        + "orderId=" + orderId + ", "
        + "gateway=" + gateway + ", "
        + "processor=" + processor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters field by field and stops at the first mismatch.
    // Every field is a reference type, so each uses a null-aware equals. Integer values compare by
    // value, so two separately boxed 1000s are equal here even though == on them could be false.
    if (o instanceof ApiTransactionResponse) {
      ApiTransactionResponse that = (ApiTransactionResponse) o;
      return ((this.rawMessage == null) ? (that.getRawMessage() == null) : this.rawMessage.equals(that.getRawMessage()))
          && ((this.f3TransactionAmount1 == null) ? (that.getF3TransactionAmount1() == null) : this.f3TransactionAmount1.equals(that.getF3TransactionAmount1()))
          && ((this.f4TransactionAmount2 == null) ? (that.getF4TransactionAmount2() == null) : this.f4TransactionAmount2.equals(that.getF4TransactionAmount2()))
          && ((this.f6CurrencyLabel == null) ? (that.getF6CurrencyLabel() == null) : this.f6CurrencyLabel.equals(that.getF6CurrencyLabel()))
          && ((this.f7Pan == null) ? (that.getF7Pan() == null) : this.f7Pan.equals(that.getF7Pan()))
          && ((this.f8InvoiceNumber == null) ? (that.getF8InvoiceNumber() == null) : this.f8InvoiceNumber.equals(that.getF8InvoiceNumber()))
          && ((this.f10ApprovalCode == null) ? (that.getF10ApprovalCode() == null) : this.f10ApprovalCode.equals(that.getF10ApprovalCode()))
          && ((this.f11AuthorizationReturnCode == null) ? (that.getF11AuthorizationReturnCode() == null) : this.f11AuthorizationReturnCode.equals(that.getF11AuthorizationReturnCode()))
          && ((this.f13TransactionStatus == null) ? (that.getF13TransactionStatus() == null) : this.f13TransactionStatus.equals(that.getF13TransactionStatus()))
          && ((this.f14TransactionType == null) ? (that.getF14TransactionType() == null) : this.f14TransactionType.equals(that.getF14TransactionType()))
          && ((this.f15AuthorizationType == null) ? (that.getF15AuthorizationType() == null) : this.f15AuthorizationType.equals(that.getF15AuthorizationType()))
          && ((this.f16TransactionDate == null) ? (that.getF16TransactionDate() == null) : this.f16TransactionDate.equals(that.getF16TransactionDate()))
          && ((this.f17TransactionTime == null) ? (that.getF17TransactionTime() == null) : this.f17TransactionTime.equals(that.getF17TransactionTime()))
          && ((this.f19CardName == null) ? (that.getF19CardName() == null) : this.f19CardName.equals(that.getF19CardName()))
          && ((this.f21Track2 == null) ? (that.getF21Track2() == null) : this.f21Track2.equals(that.getF21Track2()))
          && ((this.f22Track1 == null) ? (that.getF22Track1() == null) : this.f22Track1.equals(that.getF22Track1()))
          && ((this.f25AuthorizationSequence == null) ? (that.getF25AuthorizationSequence() == null) : this.f25AuthorizationSequence.equals(that.getF25AuthorizationSequence()))
          && ((this.transactionConfirmRequest == null) ? (that.getTransactionConfirmRequest() == null) : this.transactionConfirmRequest.equals(that.getTransactionConfirmRequest()))
          && ((this.transactionConfirmResponse == null) ? (that.getTransactionConfirmResponse() == null) : this.transactionConfirmResponse.equals(that.getTransactionConfirmResponse()))
          && ((this.status == null) ? (that.getStatus() == null) : this.status.equals(that.getStatus()))
          && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
          && ((this.amount == null) ? (that.getAmount() == null) : this.amount.equals(that.getAmount()))
          && ((this.orderId == null) ? (that.getOrderId() == null) : this.orderId.equals(that.getOrderId()))
          && ((this.gateway == null) ? (that.getGateway() == null) : this.gateway.equals(that.getGateway()))
          && ((this.processor == null) ? (that.getProcessor() == null) : this.processor.equals(that.getProcessor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each of the twenty-five fields in order, multiplies by 1000003 and XORs
    // in that field's hash, with null contributing 0. Int overflow simply wraps, and changing the
    // field order would change every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (rawMessage == null) ? 0 : rawMessage.hashCode();
    h$ *= 1000003;
    h$ ^= (f3TransactionAmount1 == null) ? 0 : f3TransactionAmount1.hashCode();
    h$ *= 1000003;
    h$ ^= (f4TransactionAmount2 == null) ? 0 : f4TransactionAmount2.hashCode();
    h$ *= 1000003;
    h$ ^= (f6CurrencyLabel == null) ? 0 : f6CurrencyLabel.hashCode();
    h$ *= 1000003;
    h$ ^= (f7Pan == null) ? 0 : f7Pan.hashCode();
    h$ *= 1000003;
    h$ ^= (f8InvoiceNumber == null) ? 0 : f8InvoiceNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (f10ApprovalCode == null) ? 0 : f10ApprovalCode.hashCode();
    h$ *= 1000003;
    h$ ^= (f11AuthorizationReturnCode == null) ? 0 : f11AuthorizationReturnCode.hashCode();
    h$ *= 1000003;
    h$ ^= (f13TransactionStatus == null) ? 0 : f13TransactionStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (f14TransactionType == null) ? 0 : f14TransactionType.hashCode();
    h$ *= 1000003;
    h$ ^= (f15AuthorizationType == null) ? 0 : f15AuthorizationType.hashCode();
    h$ *= 1000003;
    h$ ^= (f16TransactionDate == null) ? 0 : f16TransactionDate.hashCode();
    h$ *= 1000003;
    h$ ^= (f17TransactionTime == null) ? 0 : f17TransactionTime.hashCode();
    h$ *= 1000003;
    h$ ^= (f19CardName == null) ? 0 : f19CardName.hashCode();
    h$ *= 1000003;
    h$ ^= (f21Track2 == null) ? 0 : f21Track2.hashCode();
    h$ *= 1000003;
    h$ ^= (f22Track1 == null) ? 0 : f22Track1.hashCode();
    h$ *= 1000003;
    h$ ^= (f25AuthorizationSequence == null) ? 0 : f25AuthorizationSequence.hashCode();
    h$ *= 1000003;
    h$ ^= (transactionConfirmRequest == null) ? 0 : transactionConfirmRequest.hashCode();
    h$ *= 1000003;
    h$ ^= (transactionConfirmResponse == null) ? 0 : transactionConfirmResponse.hashCode();
    h$ *= 1000003;
    // Boolean.hashCode gives 1231 for true and 1237 for false, so status contributes one of those,
    // or 0 when null.
    h$ ^= (status == null) ? 0 : status.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    h$ *= 1000003;
    // Integer.hashCode is the value itself, so an amount of 250 XORs in exactly 250 at this step.
    h$ ^= (amount == null) ? 0 : amount.hashCode();
    h$ *= 1000003;
    h$ ^= (orderId == null) ? 0 : orderId.hashCode();
    h$ *= 1000003;
    // gateway and processor hashes come from their own hashCode, which must agree with their
    // equals for this class's equals and hashCode to stay consistent.
    h$ ^= (gateway == null) ? 0 : gateway.hashCode();
    h$ *= 1000003;
    h$ ^= (processor == null) ? 0 : processor.hashCode();
    return h$;
  }

}
