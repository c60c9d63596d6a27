/*
 * Converts GraphQLApiGateway values to and from a JSON object with the keys status, transactionId
 * and message. A nested Gson TypeAdapter hands each property to Gson's own Boolean or String
 * adapter. The read method starts every property at a per-adapter default and replaces it only
 * when the JSON carries a non-null value for that key. The defaults change only through the
 * chained setters, so those setters must run before read to have any effect.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
final class AutoValue_GraphQLApiGateway extends $AutoValue_GraphQLApiGateway {

  AutoValue_GraphQLApiGateway(Boolean status, String transactionId, String message) {
    super(status, transactionId, message);
  }

  /**
   * Gson supplies the three field adapters once, in the constructor, and every read and write
   * reuses them. The defaults are mutable fields, so any callers that share one adapter instance
   * also share its defaults.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<GraphQLApiGateway> {
    private final TypeAdapter<Boolean> statusAdapter;
    private final TypeAdapter<String> transactionIdAdapter;
    private final TypeAdapter<String> messageAdapter;
    private Boolean defaultStatus = null;
    private String defaultTransactionId = null;
    private String defaultMessage = null;

    public GsonTypeAdapter(Gson gson) {
      this.statusAdapter = gson.getAdapter(Boolean.class);
      this.transactionIdAdapter = gson.getAdapter(String.class);
      this.messageAdapter = gson.getAdapter(String.class);
    }

    /**
     * Each setter returns this, so calls can be chained. The new default applies to later read
     * calls only and never to write.
     */
    public GsonTypeAdapter setDefaultStatus(Boolean defaultStatus) {
      this.defaultStatus = defaultStatus;
      return this;
    }

    public GsonTypeAdapter setDefaultTransactionId(String defaultTransactionId) {
      this.defaultTransactionId = defaultTransactionId;
      return this;
    }

    public GsonTypeAdapter setDefaultMessage(String defaultMessage) {
      this.defaultMessage = defaultMessage;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, GraphQLApiGateway object) throws IOException {
      // A null object is written as a JSON null rather than an empty object, which matches the
      // null check at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("status");
      statusAdapter.write(jsonWriter, object.getStatus());
      jsonWriter.name("transactionId");
      transactionIdAdapter.write(jsonWriter, object.getTransactionId());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.endObject();
    }

    @Override
    public GraphQLApiGateway read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Boolean status = defaultStatus;
      String transactionId = defaultTransactionId;
      String message = defaultMessage;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null, as in {"status": null}, is consumed and skipped, so the property keeps
        // its default instead of being set to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "status": {
            status = statusAdapter.read(jsonReader);
            continue;
          }
          case "transactionId": {
            transactionId = transactionIdAdapter.read(jsonReader);
            continue;
          }
          case "message": {
            message = messageAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped together with their whole value, nested objects included. If
          // a known key appears twice, the later value overwrites the earlier one.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_GraphQLApiGateway(status, transactionId, message);
    }
  }

}
