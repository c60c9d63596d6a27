/*
 * Serializes a coupon-check log record to JSON and back with Gson: kiosk id, time, retry count, a
 * list of coupon strings, an order id, a status and a type. GsonTypeAdapter fetches one Gson
 * adapter per property in its constructor, including a List<String> adapter. Write emits the seven
 * properties under fixed keys. Read collects them in any key order over adapter-held defaults,
 * then calls the AutoValue_LogCouponChecked constructor with all seven.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_LogCouponChecked extends $AutoValue_LogCouponChecked {

  AutoValue_LogCouponChecked(
      final int kioskId,
      final long time,
      final int retryCount,
      final List<String> coupons,
      final String orderId,
      final String status,
      final String type) {
    super(kioskId, time, retryCount, coupons, orderId, status, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogCouponChecked> {

    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<Integer> retryCountAdapter;
    private final TypeAdapter<List<String>> couponsAdapter;
    private final TypeAdapter<String> orderIdAdapter;
    private final TypeAdapter<String> statusAdapter;
    private final TypeAdapter<String> typeAdapter;

    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private int defaultRetryCount = 0;
    /**
     * The default coupon list is held by reference. Read passes this same list object on for every
     * input that lacks a non-null coupon key.
     */
    private List<String> defaultCoupons = null;
    private String defaultOrderId = null;
    private String defaultStatus = null;
    private String defaultType = null;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.retryCountAdapter = gson.getAdapter(Integer.class);
      // getParameterized returns a TypeToken of unknown type, so the cast to
      // TypeToken<List<String>> is unchecked. It holds because the token is built from List and
      // String, which is why the constructor suppresses the warning.
      this.couponsAdapter = gson.getAdapter(
          (TypeToken<List<String>>) TypeToken.getParameterized(List.class, String.class));
      this.orderIdAdapter = gson.getAdapter(String.class);
      this.statusAdapter = gson.getAdapter(String.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }

    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultRetryCount(int defaultRetryCount) {
      this.defaultRetryCount = defaultRetryCount;
      return this;
    }

    public GsonTypeAdapter setDefaultCoupons(List<String> defaultCoupons) {
      this.defaultCoupons = defaultCoupons;
      return this;
    }

    public GsonTypeAdapter setDefaultOrderId(String defaultOrderId) {
      this.defaultOrderId = defaultOrderId;
      return this;
    }

    public GsonTypeAdapter setDefaultStatus(String defaultStatus) {
      this.defaultStatus = defaultStatus;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(
        final JsonWriter jsonWriter,
        final LogCouponChecked object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      this.kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      this.timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("retry_count");
      this.retryCountAdapter.write(jsonWriter, object.getRetryCount());
      // The list goes under the singular key coupon while the property is coupons, and read uses
      // the same key. A null list is passed to the list adapter as it is.
      jsonWriter.name("coupon");
      this.couponsAdapter.write(jsonWriter, object.getCoupons());
      jsonWriter.name("order_id");
      this.orderIdAdapter.write(jsonWriter, object.getOrderId());
      jsonWriter.name("status");
      this.statusAdapter.write(jsonWriter, object.getStatus());
      jsonWriter.name("type");
      this.typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogCouponChecked read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = this.defaultKioskId;
      long time = this.defaultTime;
      int retryCount = this.defaultRetryCount;
      List<String> coupons = this.defaultCoupons;
      String orderId = this.defaultOrderId;
      String status = this.defaultStatus;
      String type = this.defaultType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value such as "coupon": null is consumed here and leaves coupons at
        // defaultCoupons, rather than being stored as an explicit null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "kiosk_id": {
            kioskId = this.kioskIdAdapter.read(jsonReader);
            continue;
          }
          case "time": {
            time = this.timeAdapter.read(jsonReader);
            continue;
          }
          case "retry_count": {
            retryCount = this.retryCountAdapter.read(jsonReader);
            continue;
          }
          // The list adapter expects a JSON array of strings. For example, ["A1","B2"] becomes a
          // two-element list, while a non-array value makes the adapter fail instead of being
          // skipped.
          case "coupon": {
            coupons = this.couponsAdapter.read(jsonReader);
            continue;
          }
          case "order_id": {
            orderId = this.orderIdAdapter.read(jsonReader);
            continue;
          }
          case "status": {
            status = this.statusAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = this.typeAdapter.read(jsonReader);
            continue;
          }
          // Any other key is skipped in full, including nested objects or arrays. A repeated known
          // key overwrites its earlier value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The argument order must match the constructor's parameters. kioskId and retryCount are
      // both int, and orderId, status and type are all String, so a swap would still compile but
      // put values in the wrong properties.
      return new AutoValue_LogCouponChecked(
          kioskId,
          time,
          retryCount,
          coupons,
          orderId,
          status,
          type);
    }
  }
}
