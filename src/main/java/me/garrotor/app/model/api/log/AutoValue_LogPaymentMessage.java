/*
 * Converts payment log messages to and from JSON objects with Gson, and holds the concrete value
 * class that the JSON reader builds. The nested adapter looks up one delegate adapter per property
 * when it is built. write() then emits all eleven properties under fixed snake_case keys. read()
 * starts each property from a configurable default, overwrites it for each recognised non-null key
 * and passes the results to the constructor. Defaults are mutable adapter state, so set them
 * before reading; they never affect writing.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("unused")
final class AutoValue_LogPaymentMessage extends $AutoValue_LogPaymentMessage {

  /**
   * Package-private, so only code in this package, such as read() below, can call it. The
   * arguments go to the superclass in declaration order, and read() must pass them in that same
   * order.
   */
  AutoValue_LogPaymentMessage(
      final int kioskId,
      final long time,
      final String epayTerminalId,
      final String paymentSystem,
      final String messageIdentifier,
      final String messageDescription,
      final String from,
      final String to,
      final String raw,
      final int sequenceNum,
      final String orderId) {
    super(kioskId, time, epayTerminalId, paymentSystem, messageIdentifier, messageDescription, from, to, raw, sequenceNum, orderId);
  }

  /**
   * The adapter for LogPaymentMessage also carries the default values. One instance can serve many
   * read and write calls, but the setters change it for all later reads.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<LogPaymentMessage> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> epayTerminalIdAdapter;
    private final TypeAdapter<String> paymentSystemAdapter;
    private final TypeAdapter<String> messageIdentifierAdapter;
    private final TypeAdapter<String> messageDescriptionAdapter;
    private final TypeAdapter<String> fromAdapter;
    private final TypeAdapter<String> toAdapter;
    private final TypeAdapter<String> rawAdapter;
    private final TypeAdapter<Integer> sequenceNumAdapter;
    private final TypeAdapter<String> orderIdAdapter;
    /**
     * These are the fallbacks read() uses when a key is absent or its value is JSON null.
     * Primitives start at zero and strings at null, so an object parsed from {} has kiosk id 0,
     * time 0 and every string null unless the setters below change them.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultEpayTerminalId = null;
    private String defaultPaymentSystem = null;
    private String defaultMessageIdentifier = null;
    private String defaultMessageDescription = null;
    private String defaultFrom = null;
    private String defaultTo = null;
    private String defaultRaw = null;
    private int defaultSequenceNum = 0;
    private String defaultOrderId = null;

    /**
     * Every delegate adapter is looked up once here, so write() and read() reuse them instead of
     * asking the Gson instance on each call. The Integer and Long adapters box and unbox the int
     * and long properties.
     */
    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.epayTerminalIdAdapter = gson.getAdapter(String.class);
      this.paymentSystemAdapter = gson.getAdapter(String.class);
      this.messageIdentifierAdapter = gson.getAdapter(String.class);
      this.messageDescriptionAdapter = gson.getAdapter(String.class);
      this.fromAdapter = gson.getAdapter(String.class);
      this.toAdapter = gson.getAdapter(String.class);
      this.rawAdapter = gson.getAdapter(String.class);
      this.sequenceNumAdapter = gson.getAdapter(Integer.class);
      this.orderIdAdapter = gson.getAdapter(String.class);
    }

    /**
     * Setters return this so defaults can be chained, e.g. new
     * GsonTypeAdapter(gson).setDefaultKioskId(7).setDefaultTime(1L). They only change what read()
     * falls back to.
     */
    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultEpayTerminalId(String defaultEpayTerminalId) {
      this.defaultEpayTerminalId = defaultEpayTerminalId;
      return this;
    }

    public GsonTypeAdapter setDefaultPaymentSystem(String defaultPaymentSystem) {
      this.defaultPaymentSystem = defaultPaymentSystem;
      return this;
    }

    public GsonTypeAdapter setDefaultMessageIdentifier(String defaultMessageIdentifier) {
      this.defaultMessageIdentifier = defaultMessageIdentifier;
      return this;
    }

    public GsonTypeAdapter setDefaultMessageDescription(String defaultMessageDescription) {
      this.defaultMessageDescription = defaultMessageDescription;
      return this;
    }

    public GsonTypeAdapter setDefaultFrom(String defaultFrom) {
      this.defaultFrom = defaultFrom;
      return this;
    }

    public GsonTypeAdapter setDefaultTo(String defaultTo) {
      this.defaultTo = defaultTo;
      return this;
    }

    public GsonTypeAdapter setDefaultRaw(String defaultRaw) {
      this.defaultRaw = defaultRaw;
      return this;
    }

    public GsonTypeAdapter setDefaultSequenceNum(int defaultSequenceNum) {
      this.defaultSequenceNum = defaultSequenceNum;
      return this;
    }

    public GsonTypeAdapter setDefaultOrderId(String defaultOrderId) {
      this.defaultOrderId = defaultOrderId;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogPaymentMessage object) throws IOException {
      // A null message becomes a JSON null literal rather than an empty object, and read() turns
      // that literal back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every property is written on each call. A null string goes through the String adapter as a
      // JSON null, which read() treats the same as a missing key.
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("epay_terminal_id");
      epayTerminalIdAdapter.write(jsonWriter, object.getEpayTerminalId());
      jsonWriter.name("payment_system");
      paymentSystemAdapter.write(jsonWriter, object.getPaymentSystem());
      jsonWriter.name("message_identifier");
      messageIdentifierAdapter.write(jsonWriter, object.getMessageIdentifier());
      jsonWriter.name("message_description");
      messageDescriptionAdapter.write(jsonWriter, object.getMessageDescription());
      jsonWriter.name("from");
      fromAdapter.write(jsonWriter, object.getFrom());
      jsonWriter.name("to");
      toAdapter.write(jsonWriter, object.getTo());
      // The key for raw differs from the property name: it is raw_message. Any change to it must
      // be made in both write() and read(), or raw values will read back as the default.
      jsonWriter.name("raw_message");
      rawAdapter.write(jsonWriter, object.getRaw());
      jsonWriter.name("sequence_num");
      sequenceNumAdapter.write(jsonWriter, object.getSequenceNum());
      jsonWriter.name("order_id");
      orderIdAdapter.write(jsonWriter, object.getOrderId());
      jsonWriter.endObject();
    }

    @Override
    public LogPaymentMessage read(JsonReader jsonReader) throws IOException {
      // A top-level null is consumed so the reader moves past it, and the method yields null
      // without building a message.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start at the configured defaults, so a key that never appears keeps its default
      // value.
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String epayTerminalId = defaultEpayTerminalId;
      String paymentSystem = defaultPaymentSystem;
      String messageIdentifier = defaultMessageIdentifier;
      String messageDescription = defaultMessageDescription;
      String from = defaultFrom;
      String to = defaultTo;
      String raw = defaultRaw;
      int sequenceNum = defaultSequenceNum;
      String orderId = defaultOrderId;
      // Keys may come in any order. If a key repeats, the last non-null value wins, because each
      // case simply reassigns its local.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, leaving that local at its default. This
        // also keeps the Integer and Long adapters from returning null into the int and long
        // locals, which would throw on unboxing. Example: {"kiosk_id":null,"sequence_num":3}
        // yields kioskId equal to the default and sequenceNum 3.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "kiosk_id": {
            kioskId = kioskIdAdapter.read(jsonReader);
            break;
          }
          case "time": {
            time = timeAdapter.read(jsonReader);
            break;
          }
          case "epay_terminal_id": {
            epayTerminalId = epayTerminalIdAdapter.read(jsonReader);
            break;
          }
          case "payment_system": {
            paymentSystem = paymentSystemAdapter.read(jsonReader);
            break;
          }
          case "message_identifier": {
            messageIdentifier = messageIdentifierAdapter.read(jsonReader);
            break;
          }
          case "message_description": {
            messageDescription = messageDescriptionAdapter.read(jsonReader);
            break;
          }
          case "from": {
            from = fromAdapter.read(jsonReader);
            break;
          }
          case "to": {
            to = toAdapter.read(jsonReader);
            break;
          }
          case "raw_message": {
            raw = rawAdapter.read(jsonReader);
            break;
          }
          case "sequence_num": {
            sequenceNum = sequenceNumAdapter.read(jsonReader);
            break;
          }
          case "order_id": {
            orderId = orderIdAdapter.read(jsonReader);
            break;
          }
          // For an unknown key the whole value is skipped, including nested objects or arrays, so
          // extra fields do not break parsing.
          default: {
            jsonReader.skipValue();
            break;
          }}
      }
      // endObject() needs every member to be consumed, and the loop ensures this by reading or
      // skipping each value.
      jsonReader.endObject();
      return new AutoValue_LogPaymentMessage(kioskId, time, epayTerminalId, paymentSystem, messageIdentifier, messageDescription, from, to, raw, sequenceNum, orderId);
    }
  }
}
