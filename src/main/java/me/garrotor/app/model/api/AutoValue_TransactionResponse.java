/*
 * Converts TransactionResponse values to and from JSON objects with snake_case keys through Gson.
 * The outer class is the concrete value that the nested adapter builds when reading. The adapter
 * gets one String adapter per property from the Gson it is given and keeps one default per
 * property, which its setters can change. Reading starts from those defaults and overwrites only
 * the keys that are present with non-null values, skipping unknown keys. Writing always emits the
 * five keys in one fixed order.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value returned by read; it adds no state of its own and passes all five values straight
 * to the superclass constructor.
 */
final class AutoValue_TransactionResponse extends $AutoValue_TransactionResponse {

  AutoValue_TransactionResponse(
      final String email,
      final String paymentStatus,
      final String paymentErrorMessageUser,
      final String paymentErrorMessage,
      final String paymentErrorCode) {
    super(email, paymentStatus, paymentErrorMessageUser, paymentErrorMessage, paymentErrorCode);
  }

  /**
   * A default set through a setter changes every later read through this same instance; write
   * never looks at the defaults.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<TransactionResponse> {
    private final TypeAdapter<String> emailAdapter;
    private final TypeAdapter<String> paymentStatusAdapter;
    private final TypeAdapter<String> paymentErrorMessageUserAdapter;
    private final TypeAdapter<String> paymentErrorMessageAdapter;
    private final TypeAdapter<String> paymentErrorCodeAdapter;
    /**
     * Defaults start as null, so a missing key gives a null property unless a setter was called
     * first.
     */
    private String defaultEmail = null;
    private String defaultPaymentStatus = null;
    private String defaultPaymentErrorMessageUser = null;
    private String defaultPaymentErrorMessage = null;
    private String defaultPaymentErrorCode = null;

    /**
     * Each String adapter is resolved once here from the given Gson, so read and write do no
     * lookups per call, and any String adapter registered on that Gson is used.
     */
    public GsonTypeAdapter(final Gson gson) {
      this.emailAdapter = gson.getAdapter(String.class);
      this.paymentStatusAdapter = gson.getAdapter(String.class);
      this.paymentErrorMessageUserAdapter = gson.getAdapter(String.class);
      this.paymentErrorMessageAdapter = gson.getAdapter(String.class);
      this.paymentErrorCodeAdapter = gson.getAdapter(String.class);
    }

    /**
     * Returns this so that several defaults can be chained before the adapter is used.
     */
    public GsonTypeAdapter setDefaultEmail(String defaultEmail) {
      this.defaultEmail = defaultEmail;
      return this;
    }

    public GsonTypeAdapter setDefaultPaymentStatus(String defaultPaymentStatus) {
      this.defaultPaymentStatus = defaultPaymentStatus;
      return this;
    }

    public GsonTypeAdapter setDefaultPaymentErrorMessageUser(String defaultPaymentErrorMessageUser) {
      this.defaultPaymentErrorMessageUser = defaultPaymentErrorMessageUser;
      return this;
    }

    public GsonTypeAdapter setDefaultPaymentErrorMessage(String defaultPaymentErrorMessage) {
      this.defaultPaymentErrorMessage = defaultPaymentErrorMessage;
      return this;
    }

    public GsonTypeAdapter setDefaultPaymentErrorCode(String defaultPaymentErrorCode) {
      this.defaultPaymentErrorCode = defaultPaymentErrorCode;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final TransactionResponse object) throws IOException {
      // A null response becomes a JSON null, not an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // A null property is still handed to its adapter; whether its key then appears depends on
      // the writer's serialize-nulls setting.
      jsonWriter.name("email");
      emailAdapter.write(jsonWriter, object.getEmail());
      jsonWriter.name("payment_status");
      paymentStatusAdapter.write(jsonWriter, object.getPaymentStatus());
      jsonWriter.name("payment_error_message_user");
      paymentErrorMessageUserAdapter.write(jsonWriter, object.getPaymentErrorMessageUser());
      jsonWriter.name("payment_error_message");
      paymentErrorMessageAdapter.write(jsonWriter, object.getPaymentErrorMessage());
      jsonWriter.name("payment_error_code");
      paymentErrorCodeAdapter.write(jsonWriter, object.getPaymentErrorCode());
      jsonWriter.endObject();
    }

    @Override
    public TransactionResponse read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // The locals start from the current defaults, so a key absent from the input keeps its
      // default.
      jsonReader.beginObject();
      String email = defaultEmail;
      String paymentStatus = defaultPaymentStatus;
      String paymentErrorMessageUser = defaultPaymentErrorMessageUser;
      String paymentErrorMessage = defaultPaymentErrorMessage;
      String paymentErrorCode = defaultPaymentErrorCode;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A JSON null value is consumed and ignored: {"email":null} leaves email at defaultEmail
        // instead of setting it to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key repeats, the later value wins, so {"payment_status":"a","payment_status":"b"}
        // gives "b".
        switch (_name) {
          case "email": {
            email = emailAdapter.read(jsonReader);
            break;
          }
          case "payment_status": {
            paymentStatus = paymentStatusAdapter.read(jsonReader);
            break;
          }
          case "payment_error_message_user": {
            paymentErrorMessageUser = paymentErrorMessageUserAdapter.read(jsonReader);
            break;
          }
          case "payment_error_message": {
            paymentErrorMessage = paymentErrorMessageAdapter.read(jsonReader);
            break;
          }
          case "payment_error_code": {
            paymentErrorCode = paymentErrorCodeAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys, including nested objects or arrays, are skipped whole so that extra
            // input fields don't break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_TransactionResponse(email, paymentStatus, paymentErrorMessageUser, paymentErrorMessage, paymentErrorCode);
    }

  }
}
