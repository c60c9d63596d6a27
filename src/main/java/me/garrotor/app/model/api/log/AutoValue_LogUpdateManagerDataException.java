/*
 * Turns LogUpdateManagerDataException values into JSON objects with kiosk_id, time, type, reason
 * and exception_body, and reads such objects back into the concrete subclass declared here. The
 * nested adapter gets one Gson delegate per field when constructed and holds one fallback per
 * field. Setters update the fallbacks before reads. read copies the fallbacks into locals,
 * replaces them with any non-null values from the object, skips unknown keys, and constructs the
 * result. write always names all five keys in the same order.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogUpdateManagerDataException extends $AutoValue_LogUpdateManagerDataException {

  AutoValue_LogUpdateManagerDataException(
      final int kioskId,
      final long time,
      final String type,
      final String reason,
      final String exceptionBody) {
    // read builds instances here; the three strings may be null when their keys are absent or null
    // and no default is set.
    super(kioskId, time, type, reason, exceptionBody);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogUpdateManagerDataException> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> reasonAdapter;
    private final TypeAdapter<String> exceptionBodyAdapter;
    /**
     * These fallbacks are read once at the start of each read call. A setter called between reads
     * affects only the reads that follow.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultType = null;
    private String defaultReason = null;
    private String defaultExceptionBody = null;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.typeAdapter = gson.getAdapter(String.class);
      this.reasonAdapter = gson.getAdapter(String.class);
      this.exceptionBodyAdapter = gson.getAdapter(String.class);
    }

    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    public GsonTypeAdapter setDefaultReason(String defaultReason) {
      this.defaultReason = defaultReason;
      return this;
    }

    /**
     * Returns this for chaining. Passing null restores the initial behaviour of leaving
     * exceptionBody null.
     */
    public GsonTypeAdapter setDefaultExceptionBody(String defaultExceptionBody) {
      this.defaultExceptionBody = defaultExceptionBody;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogUpdateManagerDataException object) throws IOException {
      // Writes a JSON null for a null value instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("reason");
      reasonAdapter.write(jsonWriter, object.getReason());
      // exception_body is written through the String adapter, so any text, including a multi-line
      // stack trace, is escaped by the writer.
      jsonWriter.name("exception_body");
      exceptionBodyAdapter.write(jsonWriter, object.getExceptionBody());
      jsonWriter.endObject();
    }

    @Override
    public LogUpdateManagerDataException read(JsonReader jsonReader) throws IOException {
      // A null token for the whole value is consumed and gives a null result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // For example, {"reason":"timeout","extra":{"a":1}} with no setters yields kioskId 0, time
      // 0, type null, reason "timeout" and exceptionBody null.
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String type = defaultType;
      String reason = defaultReason;
      String exceptionBody = defaultExceptionBody;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null members are dropped here, so the int and long locals are never assigned from a null
        // wrapper.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The match is exact and case-sensitive, so "Reason" falls to the default branch and is
        // skipped.
        switch (_name) {
          case "kiosk_id": {
            kioskId = kioskIdAdapter.read(jsonReader);
            continue;
          }
          case "time": {
            time = timeAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            continue;
          }
          case "reason": {
            reason = reasonAdapter.read(jsonReader);
            continue;
          }
          case "exception_body": {
            exceptionBody = exceptionBodyAdapter.read(jsonReader);
            continue;
          }
          // The skipped value may be of any shape and is consumed whole.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The argument order matches the constructor: kioskId, time, type, reason, exceptionBody.
      return new AutoValue_LogUpdateManagerDataException(kioskId, time, type, reason, exceptionBody);
    }
  }
}
