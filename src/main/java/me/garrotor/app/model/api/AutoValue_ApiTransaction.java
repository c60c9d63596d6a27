/*
 * Maps an ApiTransaction to and from a JSON object with snake_case keys through a nested Gson
 * TypeAdapter. The outer class only forwards nineteen values to the $AutoValue_ApiTransaction
 * constructor, and the adapter's read method is where instances are built. The adapter holds one
 * delegate adapter per field, fetched from the Gson instance once at construction, plus a mutable
 * default per field set through chainable setters. Writing walks the getters in a fixed key order.
 * Reading starts every field at its default and overwrites only the keys the JSON carries with
 * non-null values.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_ApiTransaction extends $AutoValue_ApiTransaction {

  /**
   * Package-private. In this file, read is the only place that creates instances, and it passes
   * all nineteen values straight to the superclass.
   */
  AutoValue_ApiTransaction(
      final String orderId,
      final String paymentSystem,
      final String email,
      final String coupon,
      final long createTimeInSeconds,
      final Long timeOpened,
      final Long timeClosed,
      final Long timeDoorOpened,
      final Long timeDoorClosed,
      final Integer stamp,
      final List<PurchasedProduct> products,
      final List<PurchasedProduct> productsForPaymentProcessing,
      final ApiPayment payment,
      final long time,
      final String currencyCode,
      final Long timePreauth,
      final Long timeCapture,
      final Integer numScansCompleted,
      final Integer tabletProcessingDone) {
    super(orderId, paymentSystem, email, coupon, createTimeInSeconds, timeOpened, timeClosed, timeDoorOpened,
            timeDoorClosed,stamp, products, productsForPaymentProcessing,
            payment, time, currencyCode, timePreauth, timeCapture, numScansCompleted, tabletProcessingDone);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ApiTransaction> {
    /**
     * Defaults are what read returns for a key that is absent or null in the JSON. They start as
     * null for the boxed and reference fields and 0 for the two primitive long fields, and they
     * change only through the setters below.
     */
    private String defaultOrderId = null;
    private String defaultPaymentSystem = null;
    private String defaultEmail = null;
    private String defaultCoupon = null;
    /**
     * This field is primitive, so a missing "created" key yields 0 rather than null unless a
     * default is set.
     */
    private long defaultCreateTimeInSeconds = 0;
    private Long defaultTimeOpened = null;
    private Long defaultTimeClosed = null;
    private Long defaultTimeDoorOpened = null;
    private Long defaultTimeDoorClosed = null;
    private Integer defaultStamp = null;
    private List<PurchasedProduct> defaultProducts = null;
    private List<PurchasedProduct> defaultProductsForPaymentProcessing = null;
    private ApiPayment defaultPayment = null;
    private long defaultTime = 0;
    private String defaultCurrencyCode = null;
    private Long defaultTimePreauth = null;
    private Long defaultTimeCapture = null;
    private Integer defaultNumScansCompleted = null;
    private Integer defaultTabletProcessingDone = null;

    /**
     * There is one delegate per field, even where several fields share a type, so each field's
     * codec is looked up once in the constructor and reused on every read and write.
     */
    private final TypeAdapter<String> orderIdAdapter;
    private final TypeAdapter<String> paymentSystemAdapter;
    private final TypeAdapter<String> emailAdapter;
    private final TypeAdapter<String> couponAdapter;
    private final TypeAdapter<Long> createTimeInSecondsAdapter;
    private final TypeAdapter<Long> timeOpenedAdapter;
    private final TypeAdapter<Long> timeClosedAdapter;
    private final TypeAdapter<Long> timeDoorOpenedAdapter;
    private final TypeAdapter<Long> timeDoorClosedAdapter;
    private final TypeAdapter<Integer> stampAdapter;
    private final TypeAdapter<List<PurchasedProduct>> productsAdapter;
    private final TypeAdapter<List<PurchasedProduct>> productsForPaymentProcessingAdapter;
    private final TypeAdapter<ApiPayment> paymentAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> currencyCodeAdapter;
    private final TypeAdapter<Long> timePreauthAdapter;
    private final TypeAdapter<Long> timeCaptureAdapter;
    private final TypeAdapter<Integer> numScansCompletedAdapter;
    private final TypeAdapter<Integer> tabletProcessingDoneAdapter;

    /**
     * The suppression is needed for the two list adapters below. TypeToken.getParameterized yields
     * a wildcard-typed token, so Gson returns TypeAdapter<?>, and the cast to the
     * List<PurchasedProduct> adapter type cannot be checked at runtime.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
        this.orderIdAdapter = gson.getAdapter(String.class);
        this.paymentSystemAdapter = gson.getAdapter(String.class);
        this.emailAdapter = gson.getAdapter(String.class);
        this.couponAdapter = gson.getAdapter(String.class);
        this.createTimeInSecondsAdapter = gson.getAdapter(Long.class);
        this.timeOpenedAdapter = gson.getAdapter(Long.class);
        this.timeClosedAdapter = gson.getAdapter(Long.class);
        this.timeDoorOpenedAdapter = gson.getAdapter(Long.class);
        this.timeDoorClosedAdapter = gson.getAdapter(Long.class);
        this.stampAdapter = gson.getAdapter(Integer.class);
        // Builds the List<PurchasedProduct> type at runtime so Gson picks an adapter that reads
        // each element as PurchasedProduct rather than as a generic map. The next line does the
        // same for the second list.
        this.productsAdapter = (TypeAdapter<List<PurchasedProduct>>) gson.getAdapter(TypeToken.getParameterized(List.class, PurchasedProduct.class));
        this.productsForPaymentProcessingAdapter = (TypeAdapter<List<PurchasedProduct>>) gson.getAdapter(TypeToken.getParameterized(List.class, PurchasedProduct.class));
        this.paymentAdapter = gson.getAdapter(ApiPayment.class);
        this.timeAdapter = gson.getAdapter(Long.class);
        this.currencyCodeAdapter = gson.getAdapter(String.class);
        this.timePreauthAdapter = gson.getAdapter(Long.class);
        this.timeCaptureAdapter = gson.getAdapter(Long.class);
        this.numScansCompletedAdapter = gson.getAdapter(Integer.class);
        this.tabletProcessingDoneAdapter = gson.getAdapter(Integer.class);
    }

    /**
     * Each setter stores a default and returns this so calls can chain. The value affects only
     * reads made after the call, because read copies the defaults into locals when it starts.
     */
    public GsonTypeAdapter setDefaultOrderId(String defaultOrderId) {
        this.defaultOrderId = defaultOrderId;
        return this;
    }

    public GsonTypeAdapter setDefaultPaymentSystem(String defaultPaymentSystem) {
        this.defaultPaymentSystem = defaultPaymentSystem;
        return this;
    }

    public GsonTypeAdapter setDefaultEmail(String defaultEmail) {
        this.defaultEmail = defaultEmail;
        return this;
    }

    public GsonTypeAdapter setDefaultCoupon(String defaultCoupon) {
        this.defaultCoupon = defaultCoupon;
        return this;
    }

    /**
     * Takes a primitive, so this default can never be null; the same holds for setDefaultTime.
     */
    public GsonTypeAdapter setDefaultCreateTimeInSeconds(long defaultCreateTimeInSeconds) {
        this.defaultCreateTimeInSeconds = defaultCreateTimeInSeconds;
        return this;
    }

    public GsonTypeAdapter setDefaultTimeOpened(Long defaultTimeOpened) {
        this.defaultTimeOpened = defaultTimeOpened;
        return this;
    }

    public GsonTypeAdapter setDefaultTimeClosed(Long defaultTimeClosed) {
        this.defaultTimeClosed = defaultTimeClosed;
        return this;
    }

    public GsonTypeAdapter setDefaultTimeDoorOpened(Long defaultTimeDoorOpened) {
      this.defaultTimeDoorOpened = defaultTimeDoorOpened;
      return this;
    }

    public GsonTypeAdapter setDefaultTimeDoorClosed(Long defaultTimeDoorClosed) {
      this.defaultTimeDoorClosed = defaultTimeDoorClosed;
      return this;
    }


    public GsonTypeAdapter setDefaultStamp(Integer defaultStamp) {
        this.defaultStamp = defaultStamp;
        return this;
    }

    /**
     * The given list is passed by reference into the constructor for every object read without a
     * non-null "purchased_products" value, so all of those objects receive that same list
     * instance.
     */
    public GsonTypeAdapter setDefaultProducts(List<PurchasedProduct> defaultProducts) {
        this.defaultProducts = defaultProducts;
        return this;
    }

    public GsonTypeAdapter setDefaultProductsForPaymentProcessing(List<PurchasedProduct> defaultProductsForPaymentProcessing) {
        this.defaultProductsForPaymentProcessing = defaultProductsForPaymentProcessing;
        return this;
    }

    public GsonTypeAdapter setDefaultPayment(ApiPayment defaultPayment) {
        this.defaultPayment = defaultPayment;
        return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
        this.defaultTime = defaultTime;
        return this;
    }

    public GsonTypeAdapter setDefaultCurrencyCode(String defaultCurrencyCode) {
        this.defaultCurrencyCode = defaultCurrencyCode;
        return this;
    }

    public GsonTypeAdapter setDefaultTimePreauth(Long defaultTimePreauth) {
        this.defaultTimePreauth = defaultTimePreauth;
        return this;
    }

    public GsonTypeAdapter setDefaultTimeCapture(Long defaultTimeCapture) {
        this.defaultTimeCapture = defaultTimeCapture;
        return this;
    }

    public GsonTypeAdapter setDefaultNumScansCompleted(Integer defaultNumScansCompleted) {
        this.defaultNumScansCompleted = defaultNumScansCompleted;
        return this;
    }

    public GsonTypeAdapter setDefaultTabletProcessingDone(Integer defaultTabletProcessingDone) {
        this.defaultTabletProcessingDone = defaultTabletProcessingDone;
        return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, ApiTransaction object) throws IOException {
      // A null transaction becomes a JSON null, matching the null check at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every key is written, including those whose getter returns null. The delegates emit
      // nullValue for those, and whether that pair then appears in the output depends on the
      // writer's serializeNulls setting. Defaults play no part in writing.
      jsonWriter.beginObject();
      jsonWriter.name("order_id");
      orderIdAdapter.write(jsonWriter, object.getOrderId());
      jsonWriter.name("payment_system");
      paymentSystemAdapter.write(jsonWriter, object.getPaymentSystem());
      jsonWriter.name("email");
      emailAdapter.write(jsonWriter, object.getEmail());
      jsonWriter.name("coupon");
      couponAdapter.write(jsonWriter, object.getCoupon());
      // The JSON key differs from the Java name here: "created" carries createTimeInSeconds, just
      // as "purchased_products" carries products and "currency" carries currencyCode. Read must
      // use the same strings, or a written object will not read back.
      jsonWriter.name("created");
      createTimeInSecondsAdapter.write(jsonWriter, object.getCreateTimeInSeconds());
      jsonWriter.name("time_opened");
      timeOpenedAdapter.write(jsonWriter, object.getTimeOpened());
      jsonWriter.name("time_closed");
      timeClosedAdapter.write(jsonWriter, object.getTimeClosed());
      jsonWriter.name("time_door_opened");
      timeDoorOpenedAdapter.write(jsonWriter, object.getTimeDoorOpened());
      jsonWriter.name("time_door_closed");
      timeDoorClosedAdapter.write(jsonWriter, object.getTimeDoorClosed());
      jsonWriter.name("stamp");
      stampAdapter.write(jsonWriter, object.getStamp());
      jsonWriter.name("purchased_products");
      productsAdapter.write(jsonWriter, object.getProducts());
      jsonWriter.name("purchased_products_for_payment_processing");
      productsForPaymentProcessingAdapter.write(jsonWriter, object.getProductsForPaymentProcessing());
      jsonWriter.name("payment");
      paymentAdapter.write(jsonWriter, object.getPayment());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("currency");
      currencyCodeAdapter.write(jsonWriter, object.getCurrencyCode());
      jsonWriter.name("time_preauth");
      timePreauthAdapter.write(jsonWriter, object.getTimePreauth());
      jsonWriter.name("time_capture");
      timeCaptureAdapter.write(jsonWriter, object.getTimeCapture());
      jsonWriter.name("num_scans_completed");
      numScansCompletedAdapter.write(jsonWriter, object.getNumScansCompleted());
      jsonWriter.name("tablet_processing_done");
      tabletProcessingDoneAdapter.write(jsonWriter, object.getTabletProcessingDone());
      jsonWriter.endObject();
    }

    @Override
    public ApiTransaction read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null rather than a transaction filled with defaults.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Throws IllegalStateException if the next token is not the start of an object, for example
      // an array or a string.
      jsonReader.beginObject();
      // Each local starts at its default, so a key missing from the JSON leaves that default in
      // place.
      String orderId = defaultOrderId;
      String paymentSystem = defaultPaymentSystem;
      String email = defaultEmail;
      String coupon = defaultCoupon;
      long createTimeInSeconds = defaultCreateTimeInSeconds;
      Long timeOpened = defaultTimeOpened;
      Long timeClosed = defaultTimeClosed;
      Long timeDoorOpened = defaultTimeDoorOpened;
      Long timeDoorClosed = defaultTimeDoorClosed;
      Integer stamp = defaultStamp;
      List<PurchasedProduct> products = defaultProducts;
      List<PurchasedProduct> productsForPaymentProcessing = defaultProductsForPaymentProcessing;
      ApiPayment payment = defaultPayment;
      long time = defaultTime;
      String currencyCode = defaultCurrencyCode;
      Long timePreauth = defaultTimePreauth;
      Long timeCapture = defaultTimeCapture;
      Integer numScansCompleted = defaultNumScansCompleted;
      Integer tabletProcessingDone = defaultTabletProcessingDone;
      // Keys may arrive in any order. If a key repeats within one object, it is read each time and
      // the last non-null value wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and skipped, so it keeps the default instead of setting
        // null. This also stops a null from reaching the unboxing assignments into the primitive
        // createTimeInSeconds and time, which would throw NullPointerException. Example:
        // {"order_id":null,"created":null} gives orderId = defaultOrderId and createTimeInSeconds
        // = defaultCreateTimeInSeconds, which are null and 0 unless the setters were called.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "order_id": {
            orderId = orderIdAdapter.read(jsonReader);
            break;
          }
          case "payment_system": {
            paymentSystem = paymentSystemAdapter.read(jsonReader);
            break;
          }
          case "email": {
            email = emailAdapter.read(jsonReader);
            break;
          }
          case "coupon": {
            coupon = couponAdapter.read(jsonReader);
            break;
          }
          // The Long returned by the delegate is unboxed into a long here; a value that is not a
          // number makes the delegate throw.
          case "created": {
            createTimeInSeconds = createTimeInSecondsAdapter.read(jsonReader);
            break;
          }
          case "time_opened": {
            timeOpened = timeOpenedAdapter.read(jsonReader);
            break;
          }
          case "time_closed": {
            timeClosed = timeClosedAdapter.read(jsonReader);
            break;
          }
          case "time_door_opened": {
            timeDoorOpened = timeDoorOpenedAdapter.read(jsonReader);
            break;
          }
          case "time_door_closed": {
            timeDoorClosed = timeDoorClosedAdapter.read(jsonReader);
            break;
          }
          case "stamp": {
            stamp = stampAdapter.read(jsonReader);
            break;
          }
          case "purchased_products": {
            products = productsAdapter.read(jsonReader);
            break;
          }
          case "purchased_products_for_payment_processing": {
            productsForPaymentProcessing = productsForPaymentProcessingAdapter.read(jsonReader);
            break;
          }
          case "payment": {
            payment = paymentAdapter.read(jsonReader);
            break;
          }
          case "time": {
            time = timeAdapter.read(jsonReader);
            break;
          }
          case "currency": {
            currencyCode = currencyCodeAdapter.read(jsonReader);
            break;
          }
          case "time_preauth": {
            timePreauth = timePreauthAdapter.read(jsonReader);
            break;
          }
          case "time_capture": {
            timeCapture = timeCaptureAdapter.read(jsonReader);
            break;
          }
          case "num_scans_completed": {
            numScansCompleted = numScansCompletedAdapter.read(jsonReader);
            break;
          }
          case "tablet_processing_done": {
            tabletProcessingDone = tabletProcessingDoneAdapter.read(jsonReader);
            break;
          }
          // For an unknown key, the whole value is skipped, including any nested objects and
          // arrays, so added fields don't break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace. It must come after the loop so the reader is left positioned
      // after this object for whatever reads next.
      jsonReader.endObject();
      // The arguments must stay in the constructor's parameter order. Several adjacent parameters
      // share a type (four Strings, then four Longs), so a swap would compile but store values
      // under the wrong field.
      return new AutoValue_ApiTransaction(
          orderId,
          paymentSystem,
          email,
          coupon,
          createTimeInSeconds,
          timeOpened,
          timeClosed,
          timeDoorOpened,
          timeDoorClosed,
          stamp,
          products,
          productsForPaymentProcessing,
          payment,
          time,
          currencyCode,
          timePreauth,
          timeCapture,
          numScansCompleted,
          tabletProcessingDone);
    }
  }
}
