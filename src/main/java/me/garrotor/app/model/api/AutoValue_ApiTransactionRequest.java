/*
 * Serializes ApiTransactionRequest to and from a JSON object whose keys match the camelCase Java
 * names, through a nested Gson TypeAdapter. Only read builds instances. The adapter takes one
 * delegate per field from Gson at construction and offers chainable setters for per-field
 * defaults. Write emits all six keys in a fixed order, and read starts from the defaults and
 * overwrites them with any non-null JSON values.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ApiTransactionRequest extends $AutoValue_ApiTransactionRequest {

  /**
   * Package-private. In this file, read is the only caller, and its argument order must match
   * these parameters, because the three adjacent Strings would swap without a compile error.
   */
  AutoValue_ApiTransactionRequest(
      final Integer amount,
      final String orderId,
      final String storeId,
      final String paymentMode,
      final PaymentSwipeData paymentSwipeData,
      final RequestPaymentEmvData paymentEmvData) {
    super(amount, orderId, storeId, paymentMode, paymentSwipeData, paymentEmvData);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ApiTransactionRequest> {
    /**
     * All six fields are references, so every default, and therefore every missing value, starts
     * as null. Because amount is a boxed Integer, it can come back as null.
     */
    private Integer defaultAmount = null;
    private String defaultOrderId = null;
    private String defaultStoreId = null;
    private String defaultPaymentMode = null;
    private PaymentSwipeData defaultPaymentSwipeData = null;
    private RequestPaymentEmvData defaultPaymentEmvData = null;

    private final TypeAdapter<Integer> amountAdapter;
    private final TypeAdapter<String> orderIdAdapter;
    private final TypeAdapter<String> storeIdAdapter;
    private final TypeAdapter<String> paymentModeAdapter;
    private final TypeAdapter<PaymentSwipeData> paymentSwipeDataAdapter;
    private final TypeAdapter<RequestPaymentEmvData> paymentEmvDataAdapter;


    /**
     * No unchecked cast is needed here, because every field type is a plain class token.
     */
    public GsonTypeAdapter(Gson gson) {
      this.amountAdapter = gson.getAdapter(Integer.class);
      this.orderIdAdapter = gson.getAdapter(String.class);
      this.storeIdAdapter = gson.getAdapter(String.class);
      this.paymentModeAdapter = gson.getAdapter(String.class);
      this.paymentSwipeDataAdapter = gson.getAdapter(PaymentSwipeData.class);
      this.paymentEmvDataAdapter = gson.getAdapter(RequestPaymentEmvData.class);
    }

    /**
     * Chainable. A default affects only read calls made after it is set, because read copies the
     * defaults when it starts.
     */
    public GsonTypeAdapter setDefaultAmount(Integer defaultAmount) {
      this.defaultAmount = defaultAmount;
      return this;
    }

    public GsonTypeAdapter setDefaultOrderId(String defaultOrderId) {
      this.defaultOrderId = defaultOrderId;
      return this;
    }

    public GsonTypeAdapter setDefaultStoreId(String defaultStoreId) {
      this.defaultStoreId = defaultStoreId;
      return this;
    }

    public GsonTypeAdapter setDefaultPaymentMode(String defaultPaymentMode) {
      this.defaultPaymentMode = defaultPaymentMode;
      return this;
    }

    public GsonTypeAdapter setDefaultPaymentSwipeData(PaymentSwipeData defaultPaymentSwipeData) {
      this.defaultPaymentSwipeData = defaultPaymentSwipeData;
      return this;
    }

    public GsonTypeAdapter setDefaultPaymentEmvData(RequestPaymentEmvData defaultPaymentEmvData) {
      this.defaultPaymentEmvData = defaultPaymentEmvData;
      return this;
    }



    @Override
    public void write(JsonWriter jsonWriter, ApiTransactionRequest object) throws IOException {
      // A null request is written as JSON null, and read turns a JSON null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All six keys are written regardless of value. Getters that return null produce nullValue,
      // which is kept or dropped according to the writer's serializeNulls setting.
      jsonWriter.beginObject();
      jsonWriter.name("amount");
      amountAdapter.write(jsonWriter, object.getAmount());
      jsonWriter.name("orderId");
      orderIdAdapter.write(jsonWriter, object.getOrderId());
      jsonWriter.name("storeId");
      storeIdAdapter.write(jsonWriter, object.getStoreId());
      jsonWriter.name("paymentMode");
      paymentModeAdapter.write(jsonWriter, object.getPaymentMode());
      jsonWriter.name("paymentSwipeData");
      paymentSwipeDataAdapter.write(jsonWriter, object.getPaymentSwipeData());
      jsonWriter.name("paymentEmvData");
      paymentEmvDataAdapter.write(jsonWriter, object.getPaymentEmvData());
      jsonWriter.endObject();
    }

    @Override
    public ApiTransactionRequest read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Integer amount = defaultAmount;
      String orderId = defaultOrderId;
      String storeId = defaultStoreId;
      String paymentMode = defaultPaymentMode;
      PaymentSwipeData paymentSwipeData = defaultPaymentSwipeData;
      RequestPaymentEmvData paymentEmvData = defaultPaymentEmvData;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is skipped, so {"amount":null} leaves amount at defaultAmount rather
        // than forcing null. With no default set, the result is null either way.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "amount": {
            amount = amountAdapter.read(jsonReader);
            break;
          }
          case "orderId": {
            orderId = orderIdAdapter.read(jsonReader);
            break;
          }
          case "storeId": {
            storeId = storeIdAdapter.read(jsonReader);
            break;
          }
          case "paymentMode": {
            paymentMode = paymentModeAdapter.read(jsonReader);
            break;
          }
          case "paymentSwipeData": {
            paymentSwipeData = paymentSwipeDataAdapter.read(jsonReader);
            break;
          }
          case "paymentEmvData": {
            paymentEmvData = paymentEmvDataAdapter.read(jsonReader);
            break;
          }
          // For an unrecognised key, the full value is skipped. A repeated known key is read
          // again, and its last non-null value wins.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the reader is positioned after this object.
      jsonReader.endObject();
      return new AutoValue_ApiTransactionRequest(
          amount,
          orderId,
          storeId,
          paymentMode,
          paymentSwipeData,
          paymentEmvData);
    }
  }
}
