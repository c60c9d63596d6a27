/*
 * Converts LogCardAuth values to and from a JSON object with the keys kiosk_id, time, body,
 * auth_status and type. The nested adapter resolves its element adapters from a Gson instance once
 * and keeps a default for each property. write emits every key in a fixed order. read starts from
 * the defaults, overwrites only keys present with non-null values, skips unknown keys, and then
 * constructs the concrete value.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value returned by read; it holds no state beyond what it passes to the superclass.
 */
final class AutoValue_LogCardAuth extends $AutoValue_LogCardAuth {

  AutoValue_LogCardAuth(
      final int kioskId,
      final long time,
      final String body,
      final String authStatus,
      final String type) {
    super(kioskId, time, body, authStatus, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogCardAuth> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> bodyAdapter;
    private final TypeAdapter<String> authStatusAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * These defaults fill in for missing or null keys, and changing one through its setter affects
     * every later read on this instance.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultBody = null;
    private String defaultAuthStatus = null;
    private String defaultType = null;

    /**
     * Adapters are resolved here once, so any adapter for Integer, Long or String registered on
     * the Gson is picked up.
     */
    public GsonTypeAdapter(final Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.bodyAdapter = gson.getAdapter(String.class);
      this.authStatusAdapter = gson.getAdapter(String.class);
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

    public GsonTypeAdapter setDefaultBody(String defaultBody) {
      this.defaultBody = defaultBody;
      return this;
    }

    public GsonTypeAdapter setDefaultAuthStatus(String defaultAuthStatus) {
      this.defaultAuthStatus = defaultAuthStatus;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final LogCardAuth object) throws IOException {
      // A null value is written as JSON null and is read back as null by read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("body");
      // The body string is written as a single JSON string value under "body", whatever it
      // contains.
      bodyAdapter.write(jsonWriter, object.getBody());
      jsonWriter.name("auth_status");
      authStatusAdapter.write(jsonWriter, object.getAuthStatus());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogCardAuth read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // beginObject throws if the next token is neither null nor an object, so a bare string or
      // array is rejected here.
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String body = defaultBody;
      String authStatus = defaultAuthStatus;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Skipping null values means {"auth_status":null} leaves authStatus at defaultAuthStatus.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "kiosk_id": {
            // For {"kiosk_id":12,"time":1000}, the locals become 12 and 1000L, while body,
            // authStatus and type keep their defaults.
            kioskId = kioskIdAdapter.read(jsonReader).intValue();
            break;
          }
          case "time": {
            time = timeAdapter.read(jsonReader).longValue();
            break;
          }
          case "body": {
            body = bodyAdapter.read(jsonReader);
            break;
          }
          case "auth_status": {
            authStatus = authStatusAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole and do not affect any property.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Values are passed in the order the constructor declares them, so a swapped string argument
      // would swap the properties without any compile error.
      return new AutoValue_LogCardAuth(kioskId, time, body, authStatus, type);
    }

  }
}
