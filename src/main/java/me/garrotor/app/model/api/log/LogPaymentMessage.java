/*
 * Log record of one payment message, holding the epay terminal, payment system, message identifier
 * and description, from and to, the raw text, a sequence number and an order id, beside kiosk_id
 * and time. It has no type field; typeAdapter returns the AutoValue subclass's GsonTypeAdapter.
 */
package me.garrotor.app.model.api.log;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class LogPaymentMessage extends BaseLogBody {

  public static LogPaymentMessage create(int kioskId, long time, String epayTerminalId, String paymentSystem,
      String messageIdentifier, String messageDescription, String from, String to, String raw,
      int sequenceNum, String orderId) {
    // The eleven arguments pass straight through in getter order, so adding or moving a getter
    // shifts every later argument. Apart from the three primitives, kioskId, time and sequenceNum,
    // the eight strings may be null.
    return new AutoValue_LogPaymentMessage(kioskId, time, epayTerminalId, paymentSystem, messageIdentifier,
        messageDescription, from, to, raw, sequenceNum, orderId);
  }

  public static TypeAdapter<LogPaymentMessage> typeAdapter(Gson gson) {
    return new AutoValue_LogPaymentMessage.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("epay_terminal_id")
  public abstract String getEpayTerminalId();

  @Nullable
  @SerializedName("payment_system")
  public abstract String getPaymentSystem();

  @Nullable
  @SerializedName("message_identifier")
  public abstract String getMessageIdentifier();

  @Nullable
  @SerializedName("message_description")
  public abstract String getMessageDescription();

  @Nullable
  @SerializedName("from")
  public abstract String getFrom();

  @Nullable
  @SerializedName("to")
  public abstract String getTo();

  /**
   * getRaw is sent under the key raw_message, not raw.
   */
  @Nullable
  @SerializedName("raw_message")
  public abstract String getRaw();

  @SerializedName("sequence_num")
  public abstract int getSequenceNum();

  @Nullable
  @SerializedName("order_id")
  public abstract String getOrderId();
}
