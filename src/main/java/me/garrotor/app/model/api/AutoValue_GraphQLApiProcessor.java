/*
 * Reads and writes GraphQLApiProcessor values as a JSON object with the keys status, transactionId
 * and message. A nested Gson TypeAdapter delegates each property to Gson's Boolean or String
 * adapter. Every property starts from a configurable default, which only a non-null JSON value for
 * that key replaces. Because reading depends on those defaults, the default setters have to be
 * called before read for their values to be used.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
final class AutoValue_GraphQLApiProcessor extends $AutoValue_GraphQLApiProcessor {

  AutoValue_GraphQLApiProcessor(Boolean status, String transactionId, String message) {
    super(status, transactionId, message);
  }

  /**
   * The constructor obtains the property adapters from the given Gson once, and they are reused
   * afterwards. The defaults live in the adapter instance, so anyone sharing one instance sees the
   * same defaults.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<GraphQLApiProcessor> {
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
    public void write(JsonWriter jsonWriter, GraphQLApiProcessor object) throws IOException {
      // If the object is null, the writer emits a JSON null and no object, which is the
      // counterpart of read returning null.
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
    public GraphQLApiProcessor read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null produces a null result without entering the object.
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
        // A key whose value is null, as in {"message": null}, is skipped after its null is
        // consumed, so the default set for that property survives.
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
          // Any other key has its value skipped whole. When a known key repeats, the last
          // occurrence wins because each read simply overwrites the local variable.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_GraphQLApiProcessor(status, transactionId, message);
    }
  }

}
