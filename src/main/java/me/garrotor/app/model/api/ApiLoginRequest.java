/*
 * Holds the login request sent to the server: credentials, device serial, push id, GraphQL token,
 * app version, component list and configuration map, plus both a time and a millisecond time.
 * Instances come only from the builder, and Gson writes them with the keys given in
 * @SerializedName.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import javax.annotation.Nullable;

import me.garrotor.app.bean.components.ComponentsList;

@AutoValue
public abstract class ApiLoginRequest {

  /**
   * build() throws IllegalStateException unless time and timeMillis were set, because both are
   * primitives. Any nullable property left unset stays null.
   */
  public static Builder builder() {
    return new AutoValue_ApiLoginRequest.Builder();
  }

  public static TypeAdapter<ApiLoginRequest> typeAdapter(Gson gson) {
    return new AutoValue_ApiLoginRequest.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("login")
  public abstract String getLogin();

  @Nullable
  @SerializedName("password")
  public abstract String getPassword();

  @SerializedName("time")
  public abstract long getTime();

  @Nullable
  @SerializedName("serial")
  public abstract String getSerial();

  @Nullable
  @SerializedName("gcm_id")
  public abstract String getGcmId();

  @Nullable
  @SerializedName("graphql_auth_token")
  public abstract String getGraphqlAuthToken();

  @Nullable
  @SerializedName("app_vname")
  public abstract String getAppVersionName();

  /**
   * The version code is carried as a Float, so a whole code serializes with a fractional part; for
   * example, 42 becomes 42.0.
   */
  @Nullable
  @SerializedName("app_vcode")
  public abstract Float getAppVersionCode();

  @Nullable
  @SerializedName("components")
  public abstract ComponentsList getComponents();

  @Nullable
  @SerializedName("configuration")
  public abstract Map<String, String> getConfiguration();

  /**
   * This is required by build() just like time, and the two are set independently.
   */
  @SerializedName("time_ms")
  public abstract long getTimeMillis();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder login(@Nullable String login);
    public abstract Builder password(@Nullable String password);
    public abstract Builder time(long time);
    public abstract Builder serial(@Nullable String serial);
    public abstract Builder gcmId(@Nullable String gcmId);
    public abstract Builder graphqlAuthToken(@Nullable String graphqlAuthToken);
    public abstract Builder appVersionName(@Nullable String appVersionName);
    public abstract Builder appVersionCode(@Nullable Float appVersionCode);
    public abstract Builder components(@Nullable ComponentsList components);
    public abstract Builder configuration(@Nullable Map<String, String> configuration);
    public abstract Builder timeMillis(long timeMillis);
    public abstract ApiLoginRequest build();
  }
}
