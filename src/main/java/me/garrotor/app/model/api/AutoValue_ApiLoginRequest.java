/*
 * Converts a login request between a Java value and a JSON object for Gson. It also builds that
 * value from parsed fields through the package-private constructor, which hands all eleven fields
 * to the superclass in a fixed order. The nested adapter asks the Gson instance for one delegate
 * adapter per field once, at construction, and reuses them for every write and read. Writing emits
 * every field under its JSON key, several of them shortened, such as app_vcode or time_ms. Reading
 * starts each field from a configurable default, replaces it from any matching non-null key, skips
 * unknown keys and then constructs the value.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

import me.garrotor.app.bean.components.ComponentsList;

final class AutoValue_ApiLoginRequest extends $AutoValue_ApiLoginRequest {

  /**
   * Arguments pass straight to the superclass in declaration order, and read below calls this
   * constructor positionally with its locals in the same order, so adding or reordering a field
   * means changing both places in step.
   */
  AutoValue_ApiLoginRequest(
      String login,
      String password,
      long time,
      String serial,
      String gcmId,
      String graphqlAuthToken,
      String appVersionName,
      Float appVersionCode,
      ComponentsList components,
      Map<String, String> configuration,
      long timeMillis) {
    super(login, password, time, serial, gcmId, graphqlAuthToken, appVersionName, appVersionCode, components, configuration, timeMillis);
  }

  /**
   * Must be built with a Gson instance so it can look up the per-field delegates. The default
   * fields below are mutable state set through the chained setters, and each read copies them once
   * at its start.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ApiLoginRequest> {
    private final TypeAdapter<String> loginAdapter;
    private final TypeAdapter<String> passwordAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> serialAdapter;
    private final TypeAdapter<String> gcmIdAdapter;
    private final TypeAdapter<String> graphqlAuthTokenAdapter;
    private final TypeAdapter<String> appVersionNameAdapter;
    private final TypeAdapter<Float> appVersionCodeAdapter;
    private final TypeAdapter<ComponentsList> componentsAdapter;
    private final TypeAdapter<Map<String, String>> configurationAdapter;
    private final TypeAdapter<Long> timeMillisAdapter;
    /**
     * Fallbacks used when a key is absent or JSON null. Reference fields start as null and the two
     * long fields start at 0, so with no setter called a request missing "time" reads back with
     * time 0.
     */
    private String defaultLogin = null;
    private String defaultPassword = null;
    private long defaultTime = 0;
    private String defaultSerial = null;
    private String defaultGcmId = null;
    private String defaultGraphqlAuthToken = null;
    private String defaultAppVersionName = null;
    private Float defaultAppVersionCode = null;
    private ComponentsList defaultComponents = null;
    private Map<String, String> defaultConfiguration = null;
    private long defaultTimeMillis = 0;

    /**
     * Each field keeps its own delegate reference even where the type repeats; six fields use the
     * String adapter and two use the Long adapter.
     */
    public GsonTypeAdapter(Gson gson) {
      this.loginAdapter = gson.getAdapter(String.class);
      this.passwordAdapter = gson.getAdapter(String.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.serialAdapter = gson.getAdapter(String.class);
      this.gcmIdAdapter = gson.getAdapter(String.class);
      this.graphqlAuthTokenAdapter = gson.getAdapter(String.class);
      this.appVersionNameAdapter = gson.getAdapter(String.class);
      this.appVersionCodeAdapter = gson.getAdapter(Float.class);
      this.componentsAdapter = gson.getAdapter(ComponentsList.class);
      // TypeToken.getParameterized returns a wildcard TypeToken, so the adapter comes back
      // untyped. The unchecked cast restores Map<String, String> and relies on Gson building a map
      // adapter for exactly that key and value type.
      this.configurationAdapter = (TypeAdapter<Map<String, String>>) gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, String.class));
      this.timeMillisAdapter = gson.getAdapter(Long.class);
    }

    /**
     * Setters return this so defaults can be chained, for example new
     * GsonTypeAdapter(gson).setDefaultTime(5).setDefaultLogin("x"). They affect only reads that
     * start after the call.
     */
    public GsonTypeAdapter setDefaultLogin(String defaultLogin) {
      this.defaultLogin = defaultLogin;
      return this;
    }

    public GsonTypeAdapter setDefaultPassword(String defaultPassword) {
      this.defaultPassword = defaultPassword;
      return this;
    }

    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }

    public GsonTypeAdapter setDefaultSerial(String defaultSerial) {
      this.defaultSerial = defaultSerial;
      return this;
    }

    public GsonTypeAdapter setDefaultGcmId(String defaultGcmId) {
      this.defaultGcmId = defaultGcmId;
      return this;
    }

    public GsonTypeAdapter setDefaultGraphqlAuthToken(String defaultGraphqlAuthToken) {
      this.defaultGraphqlAuthToken = defaultGraphqlAuthToken;
      return this;
    }

    public GsonTypeAdapter setDefaultAppVersionName(String defaultAppVersionName) {
      this.defaultAppVersionName = defaultAppVersionName;
      return this;
    }

    public GsonTypeAdapter setDefaultAppVersionCode(Float defaultAppVersionCode) {
      this.defaultAppVersionCode = defaultAppVersionCode;
      return this;
    }

    public GsonTypeAdapter setDefaultComponents(ComponentsList defaultComponents) {
      this.defaultComponents = defaultComponents;
      return this;
    }

    public GsonTypeAdapter setDefaultConfiguration(Map<String, String> defaultConfiguration) {
      this.defaultConfiguration = defaultConfiguration;
      return this;
    }

    public GsonTypeAdapter setDefaultTimeMillis(long defaultTimeMillis) {
      this.defaultTimeMillis = defaultTimeMillis;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, ApiLoginRequest object) throws IOException {
      // A null request is written as JSON null rather than an empty object, and read turns JSON
      // null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in this fixed order, and null field values still go through their
      // delegate. Whether a null then appears as "key": null or is dropped with its name depends
      // on the writer's serializeNulls setting.
      jsonWriter.beginObject();
      jsonWriter.name("login");
      loginAdapter.write(jsonWriter, object.getLogin());
      jsonWriter.name("password");
      passwordAdapter.write(jsonWriter, object.getPassword());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("serial");
      serialAdapter.write(jsonWriter, object.getSerial());
      // Several JSON keys differ from the Java names: gcm_id, graphql_auth_token, app_vname,
      // app_vcode and time_ms. Read matches the same strings, so renaming a key must be done in
      // both methods.
      jsonWriter.name("gcm_id");
      gcmIdAdapter.write(jsonWriter, object.getGcmId());
      jsonWriter.name("graphql_auth_token");
      graphqlAuthTokenAdapter.write(jsonWriter, object.getGraphqlAuthToken());
      jsonWriter.name("app_vname");
      appVersionNameAdapter.write(jsonWriter, object.getAppVersionName());
      jsonWriter.name("app_vcode");
      appVersionCodeAdapter.write(jsonWriter, object.getAppVersionCode());
      jsonWriter.name("components");
      componentsAdapter.write(jsonWriter, object.getComponents());
      jsonWriter.name("configuration");
      configurationAdapter.write(jsonWriter, object.getConfiguration());
      jsonWriter.name("time_ms");
      timeMillisAdapter.write(jsonWriter, object.getTimeMillis());
      jsonWriter.endObject();
    }

    @Override
    public ApiLoginRequest read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and yields null. Any token other than an object start
      // then makes beginObject throw.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults are copied into locals once per call. Each parse therefore starts from the
      // configured defaults, and values from one document never carry into the next.
      String defLogin = this.defaultLogin;
      String defPassword = this.defaultPassword;
      long defTime = this.defaultTime;
      String defSerial = this.defaultSerial;
      String defGcmId = this.defaultGcmId;
      String defGraphqlAuthToken = this.defaultGraphqlAuthToken;
      String defAppVersionName = this.defaultAppVersionName;
      Float defAppVersionCode = this.defaultAppVersionCode;
      ComponentsList defComponents = this.defaultComponents;
      Map<String, String> defConfiguration = this.defaultConfiguration;
      long defTimeMillis = this.defaultTimeMillis;
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // A JSON null for any key is consumed and ignored, so the field keeps its default or the
        // value from an earlier duplicate key. For example, {"login":"a","login":null} ends with
        // login "a". This check also keeps the long fields from ever unboxing a null Long.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonName) {
          case "login": {
            String login = loginAdapter.read(jsonReader);
            defLogin = login;
            continue;
          }
          case "password": {
            String password = passwordAdapter.read(jsonReader);
            defPassword = password;
            continue;
          }
          case "time": {
            // The Long from the delegate is unboxed here; a value that is not a number makes the
            // delegate throw instead.
            long time = timeAdapter.read(jsonReader);
            defTime = time;
            continue;
          }
          case "serial": {
            String serial = serialAdapter.read(jsonReader);
            defSerial = serial;
            continue;
          }
          case "gcm_id": {
            String gcmId = gcmIdAdapter.read(jsonReader);
            defGcmId = gcmId;
            continue;
          }
          case "graphql_auth_token": {
            String graphqlAuthToken = graphqlAuthTokenAdapter.read(jsonReader);
            defGraphqlAuthToken = graphqlAuthToken;
            continue;
          }
          case "app_vname": {
            String appVersionName = appVersionNameAdapter.read(jsonReader);
            defAppVersionName = appVersionName;
            continue;
          }
          case "app_vcode": {
            Float appVersionCode = appVersionCodeAdapter.read(jsonReader);
            defAppVersionCode = appVersionCode;
            continue;
          }
          case "components": {
            ComponentsList components = componentsAdapter.read(jsonReader);
            defComponents = components;
            continue;
          }
          case "configuration": {
            Map<String, String> configuration = configurationAdapter.read(jsonReader);
            defConfiguration = configuration;
            continue;
          }
          case "time_ms": {
            long timeMillis = timeMillisAdapter.read(jsonReader);
            defTimeMillis = timeMillis;
            continue;
          }
          // An unknown key has its whole value skipped, even a nested object or array, so the next
          // nextName call lands on a key. For example, {"extra":[1,2],"time":7} yields time 7.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject consumes the closing brace. Fields whose key never appeared keep their defaults,
      // so "{}" read with no setters gives null for every reference field and 0 for time and
      // timeMillis.
      jsonReader.endObject();
      return new AutoValue_ApiLoginRequest(defLogin, defPassword, defTime, defSerial, defGcmId, defGraphqlAuthToken, defAppVersionName, defAppVersionCode, defComponents, defConfiguration, defTimeMillis);
    }
  }
}
