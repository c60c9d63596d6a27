/*
 * Reads and writes LogZenmeLioErrors as a JSON object with kiosk_id, time, rfid_errors, three
 * error_*_count keys and type. It holds the concrete subclass that parsing produces. The nested
 * adapter takes a delegate for each field from Gson when created and keeps a settable fallback for
 * each field. read seeds all seven locals from those fallbacks, overwrites them with non-null JSON
 * values, ignores unrecognised keys and builds the value once the object closes. Three JSON key
 * names differ from the field names, and read and write must agree on them.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Value class for a ZenmeLio error summary: an RFID error flag and three counters, plus kiosk id
 * and time.
 */
final class AutoValue_LogZenmeLioErrors extends $AutoValue_LogZenmeLioErrors {

  /**
   * read calls this constructor. The flag and the three counters pass unchanged to the superclass.
   */
  AutoValue_LogZenmeLioErrors(
      final int kioskId,
      final long time,
      final boolean rfidErrors,
      final int noTagsCount,
      final int blockedCount,
      final int exceptionCount,
      final String type) {
    super(kioskId, time, rfidErrors, noTagsCount, blockedCount, exceptionCount, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogZenmeLioErrors> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    /**
     * rfid_errors goes through Gson's Boolean adapter and is unboxed into a primitive boolean on
     * read.
     */
    private final TypeAdapter<Boolean> rfidErrorsAdapter;
    private final TypeAdapter<Integer> noTagsCountAdapter;
    private final TypeAdapter<Integer> blockedCountAdapter;
    private final TypeAdapter<Integer> exceptionCountAdapter;
    private final TypeAdapter<String> typeAdapter;
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    /**
     * Fallbacks start at false, zero and null. With no setters called, an empty object {} reads as
     * kioskId 0, time 0, rfidErrors false, all counts 0 and type null.
     */
    private boolean defaultRfidErrors = false;
    private int defaultNoTagsCount = 0;
    private int defaultBlockedCount = 0;
    private int defaultExceptionCount = 0;
    private String defaultType = null;

    public GsonTypeAdapter(Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      // The three counters each get their own Integer delegate field, though all come from the
      // same Gson type lookup.
      this.rfidErrorsAdapter = gson.getAdapter(Boolean.class);
      this.noTagsCountAdapter = gson.getAdapter(Integer.class);
      this.blockedCountAdapter = gson.getAdapter(Integer.class);
      this.exceptionCountAdapter = gson.getAdapter(Integer.class);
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

    /**
     * Chainable; the value is used only when rfid_errors is missing or null in the input.
     */
    public GsonTypeAdapter setDefaultRfidErrors(boolean defaultRfidErrors) {
      this.defaultRfidErrors = defaultRfidErrors;
      return this;
    }

    public GsonTypeAdapter setDefaultNoTagsCount(int defaultNoTagsCount) {
      this.defaultNoTagsCount = defaultNoTagsCount;
      return this;
    }

    public GsonTypeAdapter setDefaultBlockedCount(int defaultBlockedCount) {
      this.defaultBlockedCount = defaultBlockedCount;
      return this;
    }

    /**
     * Like every setter here, this changes reads only; write always takes values from the object.
     */
    public GsonTypeAdapter setDefaultExceptionCount(int defaultExceptionCount) {
      this.defaultExceptionCount = defaultExceptionCount;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, LogZenmeLioErrors object) throws IOException {
      // A null value is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("rfid_errors");
      rfidErrorsAdapter.write(jsonWriter, object.getRfidErrors());
      // noTagsCount is stored under error_notags_count, and read matches this exact key. Renaming
      // it here without changing read would make the count fall back to its default.
      jsonWriter.name("error_notags_count");
      noTagsCountAdapter.write(jsonWriter, object.getNoTagsCount());
      // blockedCount uses the key error_blocked_count, which the read switch also lists.
      jsonWriter.name("error_blocked_count");
      blockedCountAdapter.write(jsonWriter, object.getBlockedCount());
      // exceptionCount is written as error_exception_count; the same key must appear in read.
      jsonWriter.name("error_exception_count");
      exceptionCountAdapter.write(jsonWriter, object.getExceptionCount());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogZenmeLioErrors read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returned as null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      // For example, {"rfid_errors":true,"error_blocked_count":4,"error_notags_count":null} gives
      // rfidErrors true, blockedCount 4, and noTagsCount at its fallback.
      boolean rfidErrors = defaultRfidErrors;
      int noTagsCount = defaultNoTagsCount;
      int blockedCount = defaultBlockedCount;
      int exceptionCount = defaultExceptionCount;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are skipped, which keeps the boolean and int locals from being unboxed
        // from null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "kiosk_id": {
            kioskId = kioskIdAdapter.read(jsonReader);
            continue;
          }
          case "time": {
            time = timeAdapter.read(jsonReader);
            continue;
          }
          case "rfid_errors": {
            rfidErrors = rfidErrorsAdapter.read(jsonReader);
            continue;
          }
          // This key maps back to noTagsCount, mirroring the name used in write.
          case "error_notags_count": {
            noTagsCount = noTagsCountAdapter.read(jsonReader);
            continue;
          }
          case "error_blocked_count": {
            blockedCount = blockedCountAdapter.read(jsonReader);
            continue;
          }
          case "error_exception_count": {
            exceptionCount = exceptionCountAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            continue;
          }
          // Keys such as plain "blocked_count" do not match and are skipped with their value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any counter whose key was absent or null carries its fallback into the constructed object.
      return new AutoValue_LogZenmeLioErrors(kioskId, time, rfidErrors, noTagsCount, blockedCount, exceptionCount, type);
    }
  }
}
