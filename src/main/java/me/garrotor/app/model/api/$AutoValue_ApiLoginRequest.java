/*
 * Immutable login payload with login, password, serial, id, token and version fields, a components
 * list, a string configuration map and two long time values, plus a mutable Builder that collects
 * them. Callers set properties on the Builder in any order and then call build(). build() fails
 * unless both time and timeMillis were set, and otherwise passes all eleven values to the concrete
 * subclass constructor. Every other property may be left unset and stays null.
 */
package me.garrotor.app.model.api;

import java.util.Map;

import javax.annotation.Nullable;

import me.garrotor.app.bean.components.ComponentsList;

abstract class $AutoValue_ApiLoginRequest extends ApiLoginRequest {

  private final String login;
  private final String password;
  /**
   * time and timeMillis are primitive here but boxed Long in the Builder. An instance can
   * therefore always report them, while the Builder can tell an unset value from zero.
   */
  private final long time;
  private final String serial;
  private final String gcmId;
  private final String graphqlAuthToken;
  private final String appVersionName;
  private final Float appVersionCode;
  private final ComponentsList components;
  private final Map<String, String> configuration;
  private final long timeMillis;

  $AutoValue_ApiLoginRequest(
      @Nullable String login,
      @Nullable String password,
      long time,
      @Nullable String serial,
      @Nullable String gcmId,
      @Nullable String graphqlAuthToken,
      @Nullable String appVersionName,
      @Nullable Float appVersionCode,
      @Nullable ComponentsList components,
      @Nullable Map<String, String> configuration,
      long timeMillis) {
    this.login = login;
    this.password = password;
    this.time = time;
    this.serial = serial;
    this.gcmId = gcmId;
    this.graphqlAuthToken = graphqlAuthToken;
    this.appVersionName = appVersionName;
    this.appVersionCode = appVersionCode;
    this.components = components;
    this.configuration = configuration;
    this.timeMillis = timeMillis;
  }

  @Nullable
  @Override
  public String getLogin() {
    return login;
  }

  @Nullable
  @Override
  public String getPassword() {
    return password;
  }

  @Override
  public long getTime() {
    return time;
  }

  @Nullable
  @Override
  public String getSerial() {
    return serial;
  }

  @Nullable
  @Override
  public String getGcmId() {
    return gcmId;
  }

  @Nullable
  @Override
  public String getGraphqlAuthToken() {
    return graphqlAuthToken;
  }

  @Nullable
  @Override
  public String getAppVersionName() {
    return appVersionName;
  }

  @Nullable
  @Override
  public Float getAppVersionCode() {
    return appVersionCode;
  }

  @Nullable
  @Override
  public ComponentsList getComponents() {
    return components;
  }

  @Nullable
  @Override
  public Map<String, String> getConfiguration() {
    return configuration;
  }

  @Override
  public long getTimeMillis() {
    return timeMillis;
  }

  /**
   * Lists all eleven fields in constructor order, each printed with its value as stored.
   */
  @Override
  public String toString() {
    return "ApiLoginRequest{"
        + "login=" + login + ", "
        + "password=" + password + ", "
        + "time=" + time + ", "
        + "serial=" + serial + ", "
        + "gcmId=" + gcmId + ", "
        + "graphqlAuthToken=" + graphqlAuthToken + ", "
        + "appVersionName=" + appVersionName + ", "
        + "appVersionCode=" + appVersionCode + ", "
        + "components=" + components + ", "
        + "configuration=" + configuration + ", "
        + "timeMillis=" + timeMillis
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Works against any ApiLoginRequest. appVersionCode uses Float.equals, under which NaN equals
    // NaN but 0.0f and -0.0f differ. configuration uses Map.equals, which ignores entry order. The
    // two longs compare with ==.
    if (o instanceof ApiLoginRequest) {
      ApiLoginRequest that = (ApiLoginRequest) o;
      return ((this.login == null) ? (that.getLogin() == null) : this.login.equals(that.getLogin()))
          && ((this.password == null) ? (that.getPassword() == null) : this.password.equals(that.getPassword()))
          && (this.time == that.getTime())
          && ((this.serial == null) ? (that.getSerial() == null) : this.serial.equals(that.getSerial()))
          && ((this.gcmId == null) ? (that.getGcmId() == null) : this.gcmId.equals(that.getGcmId()))
          && ((this.graphqlAuthToken == null) ? (that.getGraphqlAuthToken() == null) : this.graphqlAuthToken.equals(that.getGraphqlAuthToken()))
          && ((this.appVersionName == null) ? (that.getAppVersionName() == null) : this.appVersionName.equals(that.getAppVersionName()))
          && ((this.appVersionCode == null) ? (that.getAppVersionCode() == null) : this.appVersionCode.equals(that.getAppVersionCode()))
          && ((this.components == null) ? (that.getComponents() == null) : this.components.equals(that.getComponents()))
          && ((this.configuration == null) ? (that.getConfiguration() == null) : this.configuration.equals(that.getConfiguration()))
          && (this.timeMillis == that.getTimeMillis());
    }
    return false;
  }

  /**
   * Eleven multiply-and-XOR rounds, with the two longs folded to 32 bits. A zero timeMillis and a
   * null String or Map each add 0, so those cases hash alike even though equals tells them apart.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (login == null) ? 0 : login.hashCode();
    h$ *= 1000003;
    h$ ^= (password == null) ? 0 : password.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (serial == null) ? 0 : serial.hashCode();
    h$ *= 1000003;
    h$ ^= (gcmId == null) ? 0 : gcmId.hashCode();
    h$ *= 1000003;
    h$ ^= (graphqlAuthToken == null) ? 0 : graphqlAuthToken.hashCode();
    h$ *= 1000003;
    h$ ^= (appVersionName == null) ? 0 : appVersionName.hashCode();
    h$ *= 1000003;
    h$ ^= (appVersionCode == null) ? 0 : appVersionCode.hashCode();
    h$ *= 1000003;
    h$ ^= (components == null) ? 0 : components.hashCode();
    h$ *= 1000003;
    h$ ^= (configuration == null) ? 0 : configuration.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((timeMillis >>> 32) ^ timeMillis);
    return h$;
  }

  /**
   * Holds each property in a nullable field until build(). Each setter overwrites the earlier
   * value and returns this for chaining. build() clears nothing, so the same Builder can produce
   * several equal instances or be changed between builds.
   */
  static class Builder extends ApiLoginRequest.Builder {
    private String login;
    private String password;
    /**
     * Boxed so that null means the value was never set; the long setter autoboxes any value,
     * including 0.
     */
    private Long time;
    private String serial;
    private String gcmId;
    private String graphqlAuthToken;
    private String appVersionName;
    private Float appVersionCode;
    private ComponentsList components;
    private Map<String, String> configuration;
    private Long timeMillis;
    Builder() {
    }
    @Override
    public ApiLoginRequest.Builder login(@Nullable String login) {
      this.login = login;
      return this;
    }
    @Override
    public ApiLoginRequest.Builder password(@Nullable String password) {
      this.password = password;
      return this;
    }
    @Override
    public ApiLoginRequest.Builder time(long time) {
      this.time = time;
      return this;
    }
    @Override
    public ApiLoginRequest.Builder serial(@Nullable String serial) {
      this.serial = serial;
      return this;
    }
    @Override
    public ApiLoginRequest.Builder gcmId(@Nullable String gcmId) {
      this.gcmId = gcmId;
      return this;
    }
    @Override
    public ApiLoginRequest.Builder graphqlAuthToken(@Nullable String graphqlAuthToken) {
      this.graphqlAuthToken = graphqlAuthToken;
      return this;
    }
    @Override
    public ApiLoginRequest.Builder appVersionName(@Nullable String appVersionName) {
      this.appVersionName = appVersionName;
      return this;
    }
    @Override
    public ApiLoginRequest.Builder appVersionCode(@Nullable Float appVersionCode) {
      this.appVersionCode = appVersionCode;
      return this;
    }
    @Override
    public ApiLoginRequest.Builder components(@Nullable ComponentsList components) {
      this.components = components;
      return this;
    }
    @Override
    public ApiLoginRequest.Builder configuration(@Nullable Map<String, String> configuration) {
      this.configuration = configuration;
      return this;
    }
    @Override
    public ApiLoginRequest.Builder timeMillis(long timeMillis) {
      this.timeMillis = timeMillis;
      return this;
    }
    @Override
    public ApiLoginRequest build() {
      // Collects the names of unset required properties, each prefixed with a space. If neither is
      // set the message reads "Missing required properties: time timeMillis", and if only time is
      // missing it reads "Missing required properties: time".
      String missing = "";
      if (this.time == null) {
        missing += " time";
      }
      if (this.timeMillis == null) {
        missing += " timeMillis";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Argument order must match the constructor's parameter order. Adjacent String arguments
      // such as serial and gcmId would otherwise swap without any compile error.
      return new AutoValue_ApiLoginRequest(
          this.login,
          this.password,
          this.time,
          this.serial,
          this.gcmId,
          this.graphqlAuthToken,
          this.appVersionName,
          this.appVersionCode,
          this.components,
          this.configuration,
          this.timeMillis);
    }
  }

}
