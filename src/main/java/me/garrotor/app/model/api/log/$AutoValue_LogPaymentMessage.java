/*
 * Holds one payment message record for a kiosk: a terminal id, a payment system, a message
 * identifier and description, from and to strings, the raw text, a sequence number and an order
 * id. The eight strings are nullable, while kioskId, time and sequenceNum are primitives that
 * always carry a value. The constructor stores all eleven arguments unchecked, and the getters
 * return them. equals, hashCode and toString each visit all eleven fields in declaration order, so
 * adding a field means adding it to all three in the same place.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

abstract class $AutoValue_LogPaymentMessage extends LogPaymentMessage {

  private final int kioskId;
  private final long time;
  private final String epayTerminalId;
  private final String paymentSystem;
  private final String messageIdentifier;
  private final String messageDescription;
  private final String from;
  private final String to;
  private final String raw;
  /**
   * sequenceNum takes part in equality and hashing, so two messages that differ only in sequence
   * number are distinct values.
   */
  private final int sequenceNum;
  private final String orderId;

  /**
   * The eight String parameters are positional and share one type, so passing two of them in
   * swapped order, for example from and to, still compiles; the argument order must match the
   * parameter order.
   */
  $AutoValue_LogPaymentMessage(
      int kioskId,
      long time,
      @Nullable String epayTerminalId,
      @Nullable String paymentSystem,
      @Nullable String messageIdentifier,
      @Nullable String messageDescription,
      @Nullable String from,
      @Nullable String to,
      @Nullable String raw,
      int sequenceNum,
      @Nullable String orderId) {
    this.kioskId = kioskId;
    this.time = time;
    this.epayTerminalId = epayTerminalId;
    this.paymentSystem = paymentSystem;
    this.messageIdentifier = messageIdentifier;
    this.messageDescription = messageDescription;
    this.from = from;
    this.to = to;
    this.raw = raw;
    this.sequenceNum = sequenceNum;
    this.orderId = orderId;
  }

  @Override
  public int getKioskId() {
    return kioskId;
  }

  @Override
  public long getTime() {
    return time;
  }

  @Nullable
  @Override
  public String getEpayTerminalId() {
    return epayTerminalId;
  }

  @Nullable
  @Override
  public String getPaymentSystem() {
    return paymentSystem;
  }

  @Nullable
  @Override
  public String getMessageIdentifier() {
    return messageIdentifier;
  }

  @Nullable
  @Override
  public String getMessageDescription() {
    return messageDescription;
  }

  @Nullable
  @Override
  public String getFrom() {
    return from;
  }

  @Nullable
  @Override
  public String getTo() {
    return to;
  }

  @Nullable
  @Override
  public String getRaw() {
    return raw;
  }

  @Override
  public int getSequenceNum() {
    return sequenceNum;
  }

  @Nullable
  @Override
  public String getOrderId() {
    return orderId;
  }

  @Override
  public String toString() {
    // Every field is printed, including raw in full, so the length of the result grows with the
    // raw text; nulls print as null.
    return "LogPaymentMessage{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "epayTerminalId=" + epayTerminalId + ", "
        + "paymentSystem=" + paymentSystem + ", "
        + "messageIdentifier=" + messageIdentifier + ", "
        + "messageDescription=" + messageDescription + ", "
        + "from=" + from + ", "
        + "to=" + to + ", "
        + "raw=" + raw + ", "
        + "sequenceNum=" + sequenceNum + ", "
        + "orderId=" + orderId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogPaymentMessage) {
      LogPaymentMessage that = (LogPaymentMessage) o;
      // Reference fields are compared null-safely through the other object's getters; sequenceNum
      // is compared with == between raw and orderId, matching its position in hashCode.
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.epayTerminalId == null) ? (that.getEpayTerminalId() == null) : this.epayTerminalId.equals(that.getEpayTerminalId()))
          && ((this.paymentSystem == null) ? (that.getPaymentSystem() == null) : this.paymentSystem.equals(that.getPaymentSystem()))
          && ((this.messageIdentifier == null) ? (that.getMessageIdentifier() == null) : this.messageIdentifier.equals(that.getMessageIdentifier()))
          && ((this.messageDescription == null) ? (that.getMessageDescription() == null) : this.messageDescription.equals(that.getMessageDescription()))
          && ((this.from == null) ? (that.getFrom() == null) : this.from.equals(that.getFrom()))
          && ((this.to == null) ? (that.getTo() == null) : this.to.equals(that.getTo()))
          && ((this.raw == null) ? (that.getRaw() == null) : this.raw.equals(that.getRaw()))
          && (this.sequenceNum == that.getSequenceNum())
          && ((this.orderId == null) ? (that.getOrderId() == null) : this.orderId.equals(that.getOrderId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field, the running value is multiplied by 1000003 and then xored with the field's
    // hash; two records that differ only in orderId differ only in the last xor.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (epayTerminalId == null) ? 0 : epayTerminalId.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentSystem == null) ? 0 : paymentSystem.hashCode();
    h$ *= 1000003;
    h$ ^= (messageIdentifier == null) ? 0 : messageIdentifier.hashCode();
    h$ *= 1000003;
    h$ ^= (messageDescription == null) ? 0 : messageDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (from == null) ? 0 : from.hashCode();
    h$ *= 1000003;
    h$ ^= (to == null) ? 0 : to.hashCode();
    h$ *= 1000003;
    h$ ^= (raw == null) ? 0 : raw.hashCode();
    h$ *= 1000003;
    // The int is xored in directly, so a sequenceNum of 0 leaves this step's result at the plain
    // product.
    h$ ^= sequenceNum;
    h$ *= 1000003;
    h$ ^= (orderId == null) ? 0 : orderId.hashCode();
    return h$;
  }

}
