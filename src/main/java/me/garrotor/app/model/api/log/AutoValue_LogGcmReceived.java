/*
 * Models a gcm received log record with eleven fields: ids, a serial, timestamps, the message and
 * payload text, an ignored flag with its reason, the kiosk serial and a type. A nested Gson
 * TypeAdapter maps it to JSON. The adapter asks Gson for one adapter per field up front. write
 * emits every field as a snake_case key in declaration order. read seeds locals from mutable
 * defaults held on the adapter, lets any non-null JSON member replace them and then builds the
 * record. Because the defaults are instance state, they must be set before reading, and they apply
 * to every read on that adapter.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogGcmReceived extends $AutoValue_LogGcmReceived {
  /**
   * The parameter order here is the order read uses when it constructs the record. The two long
   * timestamps, time and gcmSentTime, sit apart, so swapping arguments of the same type would
   * compile without error.
   */
  AutoValue_LogGcmReceived(
      final int kioskId,
      final long time,
      final String gcmMessageId,
      final String gcmSerial,
      final long gcmSentTime,
      final String gcmMessage,
      final String gcmPayload,
      final Boolean ignored,
      final String ignoredReason,
      final String kioskSerial,
      final String type) {
    super(
        kioskId,
        time,
        gcmMessageId,
        gcmSerial,
        gcmSentTime,
        gcmMessage,
        gcmPayload,
        ignored,
        ignoredReason,
        kioskSerial,
        type);
  }

  /**
   * Unlike the other fields, ignored is carried as a boxed Boolean, so it can be true, false or
   * null. Both its default and a record built from input without that key can hold null.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<LogGcmReceived> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> gcmMessageIdAdapter;
    private final TypeAdapter<String> gcmSerialAdapter;
    private final TypeAdapter<Long> gcmSentTimeAdapter;
    private final TypeAdapter<String> gcmMessageAdapter;
    private final TypeAdapter<String> gcmPayloadAdapter;
    /**
     * A Boolean adapter, not a primitive one, which lets the ignored flag pass through as null on
     * both write and read.
     */
    private final TypeAdapter<Boolean> ignoredAdapter;
    private final TypeAdapter<String> ignoredReasonAdapter;
    private final TypeAdapter<String> kioskSerialAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * Defaults for read: 0 for kioskId, 0L for time and gcmSentTime, and null for the rest,
     * including the ignored flag.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultGcmMessageId = null;
    private String defaultGcmSerial = null;
    private long defaultGcmSentTime = 0L;
    private String defaultGcmMessage = null;
    private String defaultGcmPayload = null;
    /**
     * A null default here means that input lacking ignored, or carrying it as JSON null, produces
     * a record whose isIgnored value is null.
     */
    private Boolean defaultIgnored = null;
    private String defaultIgnoredReason = null;
    private String defaultKioskSerial = null;
    private String defaultType = null;

    public GsonTypeAdapter(final Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.gcmMessageIdAdapter = gson.getAdapter(String.class);
      this.gcmSerialAdapter = gson.getAdapter(String.class);
      this.gcmSentTimeAdapter = gson.getAdapter(Long.class);
      this.gcmMessageAdapter = gson.getAdapter(String.class);
      this.gcmPayloadAdapter = gson.getAdapter(String.class);
      this.ignoredAdapter = gson.getAdapter(Boolean.class);
      this.ignoredReasonAdapter = gson.getAdapter(String.class);
      this.kioskSerialAdapter = gson.getAdapter(String.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }

    /**
     * These setters are named setDefaultGet… and, for the flag, setDefaultIsIgnored, after the
     * getters rather than the fields. Each stores the value and returns this so calls can chain.
     */
    public GsonTypeAdapter setDefaultGetKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultGetTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultGetGcmMessageId(String defaultGcmMessageId) {
      this.defaultGcmMessageId = defaultGcmMessageId;
      return this;
    }

    public GsonTypeAdapter setDefaultGetGcmSerial(String defaultGcmSerial) {
      this.defaultGcmSerial = defaultGcmSerial;
      return this;
    }

    public GsonTypeAdapter setDefaultGetGcmSentTime(long defaultGcmSentTime) {
      this.defaultGcmSentTime = defaultGcmSentTime;
      return this;
    }

    public GsonTypeAdapter setDefaultGetGcmMessage(String defaultGcmMessage) {
      this.defaultGcmMessage = defaultGcmMessage;
      return this;
    }

    public GsonTypeAdapter setDefaultGetGcmPayload(String defaultGcmPayload) {
      this.defaultGcmPayload = defaultGcmPayload;
      return this;
    }

    /**
     * This setter accepts null, which restores the starting state of an unknown ignored flag.
     */
    public GsonTypeAdapter setDefaultIsIgnored(Boolean defaultIgnored) {
      this.defaultIgnored = defaultIgnored;
      return this;
    }

    public GsonTypeAdapter setDefaultGetIgnoredReason(String defaultIgnoredReason) {
      this.defaultIgnoredReason = defaultIgnoredReason;
      return this;
    }

    public GsonTypeAdapter setDefaultGetKioskSerial(String defaultKioskSerial) {
      this.defaultKioskSerial = defaultKioskSerial;
      return this;
    }

    public GsonTypeAdapter setDefaultGetType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final LogGcmReceived object) throws IOException {
      // A null record becomes a JSON null with no members.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All eleven members are written in a fixed order. Null strings and a null ignored value are
      // passed to their adapters as null, so whether those keys appear depends on the writer's
      // serializeNulls setting.
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("gcm_message_id");
      gcmMessageIdAdapter.write(jsonWriter, object.getGcmMessageId());
      jsonWriter.name("gcm_serial");
      gcmSerialAdapter.write(jsonWriter, object.getGcmSerial());
      jsonWriter.name("gcm_sent_time");
      // The sent time goes through its own Long adapter and appears as gcm_sent_time, separate
      // from the time member.
      gcmSentTimeAdapter.write(jsonWriter, object.getGcmSentTime());
      jsonWriter.name("gcm_message");
      gcmMessageAdapter.write(jsonWriter, object.getGcmMessage());
      jsonWriter.name("gcm_payload");
      gcmPayloadAdapter.write(jsonWriter, object.getGcmPayload());
      jsonWriter.name("ignored");
      // The flag is read through isIgnored but written under the key ignored.
      ignoredAdapter.write(jsonWriter, object.isIgnored());
      jsonWriter.name("ignored_reason");
      ignoredReasonAdapter.write(jsonWriter, object.getIgnoredReason());
      jsonWriter.name("kiosk_serial");
      kioskSerialAdapter.write(jsonWriter, object.getKioskSerial());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public LogGcmReceived read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returned as null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String gcmMessageId = defaultGcmMessageId;
      String gcmSerial = defaultGcmSerial;
      long gcmSentTime = defaultGcmSentTime;
      String gcmMessage = defaultGcmMessage;
      String gcmPayload = defaultGcmPayload;
      Boolean ignored = defaultIgnored;
      String ignoredReason = defaultIgnoredReason;
      String kioskSerial = defaultKioskSerial;
      String type = defaultType;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // An explicit null is consumed and the field keeps its default. This also prevents a null
        // from being unboxed into kioskId, time or gcmSentTime. For example,
        // {"kiosk_id":3,"gcm_sent_time":null,"ignored":true} gives kioskId 3, gcmSentTime equal to
        // defaultGcmSentTime and ignored true, while the other fields stay at their defaults.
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
          case "gcm_message_id": {
            gcmMessageId = gcmMessageIdAdapter.read(jsonReader);
            break;
          }
          case "gcm_serial": {
            gcmSerial = gcmSerialAdapter.read(jsonReader);
            break;
          }
          // The Long result is unboxed into the primitive local. This is possible only because
          // nulls were filtered out above.
          case "gcm_sent_time": {
            gcmSentTime = gcmSentTimeAdapter.read(jsonReader);
            break;
          }
          case "gcm_message": {
            gcmMessage = gcmMessageAdapter.read(jsonReader);
            break;
          }
          case "gcm_payload": {
            gcmPayload = gcmPayloadAdapter.read(jsonReader);
            break;
          }
          // A JSON boolean sets ignored. It stays a boxed value all the way to the constructor.
          case "ignored": {
            ignored = ignoredAdapter.read(jsonReader);
            break;
          }
          case "ignored_reason": {
            ignoredReason = ignoredReasonAdapter.read(jsonReader);
            break;
          }
          case "kiosk_serial": {
            kioskSerial = kioskSerialAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          // Keys outside the eleven known names are skipped with their whole value. A key given
          // twice keeps its last value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Every local, whether read from JSON or left at its default, goes to the constructor in
      // declaration order.
      return new AutoValue_LogGcmReceived(kioskId, time, gcmMessageId, gcmSerial, gcmSentTime, gcmMessage, gcmPayload, ignored, ignoredReason, kioskSerial, type);
    }
  }
}
