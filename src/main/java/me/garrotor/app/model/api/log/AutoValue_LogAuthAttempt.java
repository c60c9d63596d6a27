/*
 * Converts LogAuthAttempt values, with their six properties, to and from a JSON object with
 * snake_case keys. The adapter gets its element adapters from the given Gson once, at
 * construction. write emits the keys in a fixed order. read fills locals from the per-instance
 * defaults and overwrites each one only when its key is present with a non-null value; it skips
 * unknown keys and then builds the concrete value.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value built by read; all six values go straight to the superclass constructor, in the
 * same order as the parameters.
 */
final class AutoValue_LogAuthAttempt extends $AutoValue_LogAuthAttempt {

  AutoValue_LogAuthAttempt(
      final int kioskId,
      final long time,
      final String account,
      final String error,
      final String type,
      final String passwordHash) {
    super(kioskId, time, account, error, type, passwordHash);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogAuthAttempt> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> accountAdapter;
    private final TypeAdapter<String> errorAdapter;
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> passwordHashAdapter;
    /**
     * The defaults are mutable and shared by every read on this instance; they are 0 for the
     * numbers and null for the strings until a setter changes them.
     */
    private int defaultKioskId = 0;
    private long defaultTime = 0L;
    private String defaultAccount = null;
    private String defaultError = null;
    private String defaultType = null;
    private String defaultPasswordHash = null;

    /**
     * Four String adapters are fetched separately from the same Gson, one for each string
     * property.
     */
    public GsonTypeAdapter(final Gson gson) {
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.accountAdapter = gson.getAdapter(String.class);
      this.errorAdapter = gson.getAdapter(String.class);
      this.typeAdapter = gson.getAdapter(String.class);
      this.passwordHashAdapter = gson.getAdapter(String.class);
    }

    /**
     * Each setter returns this, so defaults can be chained, for example
     * setDefaultKioskId(3).setDefaultType("x").
     */
    public GsonTypeAdapter setDefaultKioskId(int defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultAccount(String defaultAccount) {
      this.defaultAccount = defaultAccount;
      return this;
    }

    public GsonTypeAdapter setDefaultError(String defaultError) {
      this.defaultError = defaultError;
      return this;
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    public GsonTypeAdapter setDefaultPasswordHash(String defaultPasswordHash) {
      this.defaultPasswordHash = defaultPasswordHash;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final LogAuthAttempt object) throws IOException {
      // A null value becomes JSON null, which matches read turning a JSON null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("account");
      accountAdapter.write(jsonWriter, object.getAccount());
      jsonWriter.name("error");
      errorAdapter.write(jsonWriter, object.getError());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      // The password hash goes out under "password_hash" exactly as the getter returns it; this
      // adapter does no further processing.
      jsonWriter.name("password_hash");
      passwordHashAdapter.write(jsonWriter, object.getPasswordHash());
      jsonWriter.endObject();
    }

    @Override
    public LogAuthAttempt read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals take the defaults first, so {"account":"a"} reads as kioskId 0, time 0L and account
      // "a", with the other strings null unless set.
      int kioskId = defaultKioskId;
      long time = defaultTime;
      String account = defaultAccount;
      String error = defaultError;
      String type = defaultType;
      String passwordHash = defaultPasswordHash;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null value is consumed and ignored; setting a key to null in the input cannot clear a
        // non-null default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        switch (_name) {
          case "kiosk_id": {
            kioskId = kioskIdAdapter.read(jsonReader).intValue();
            break;
          }
          case "time": {
            // Gson's Long adapter reads the number; the null case was already skipped, so
            // longValue cannot fail on null.
            time = timeAdapter.read(jsonReader).longValue();
            break;
          }
          case "account": {
            account = accountAdapter.read(jsonReader);
            break;
          }
          case "error": {
            error = errorAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          case "password_hash": {
            passwordHash = passwordHashAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped along with their whole values.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LogAuthAttempt(kioskId, time, account, error, type, passwordHash);
    }

  }
}
