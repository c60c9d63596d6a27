/*
 * Reads the server's reply to a login into an immutable value through the generated Gson adapter.
 * The reply holds kiosk and campus ids, enabled features, the user's name, the API server, a
 * GraphQL token, payment amounts, ePay settings, the RFID band and scan tuning. Every property is
 * nullable, so a key missing from the JSON yields null, and callers must check before unboxing.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class ApiLoginResponseBody {

  public static TypeAdapter<ApiLoginResponseBody> typeAdapter(Gson gson) {
    return new AutoValue_ApiLoginResponseBody.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("kiosk_id")
  public abstract Integer getKioskId();

  @Nullable
  @SerializedName("features")
  public abstract List<String> getFeatures();

  @Nullable
  @SerializedName("first_name")
  public abstract String getUserFirstName();

  @Nullable
  @SerializedName("last_name")
  public abstract String getUserLastName();

  @Nullable
  @SerializedName("api_server")
  public abstract String getApiServerUrl();

  /**
   * This uses the same key as the request's graphql_auth_token, so a token received here fits a
   * later ApiLoginRequest.
   */
  @Nullable
  @SerializedName("graphql_auth_token")
  public abstract String getGraphqlAuthToken();

  @Nullable
  @SerializedName("default_currency")
  public abstract String getDefaultCurrencyCode();

  @Nullable
  @SerializedName("default_preauth_amount")
  public abstract Integer getDefaultPreauthAmount();

  @Nullable
  @SerializedName("max_charge_amount")
  public abstract Integer getMaxChargeAmount();

  @Nullable
  @SerializedName("rfid_band")
  public abstract String getRfidBand();

  /**
   * This nested object is parsed by EpayConfiguration's own adapter, which must be registered with
   * the same Gson.
   */
  @Nullable
  @SerializedName("epay")
  public abstract EpayConfiguration getEpayConfiguration();

  @Nullable
  @SerializedName("scan_logic")
  public abstract ScanLogic getScanLogic();

  @Nullable
  @SerializedName("campus_id")
  public abstract Integer getCampusId();

  @Nullable
  @SerializedName("min_scans_required")
  public abstract Integer getMinScansRequired();

  @Nullable
  @SerializedName("valid_reading_cycles_count")
  public abstract Integer getValidReadingCyclesCount();

  @Nullable
  @SerializedName("finalize_duration")
  public abstract Integer getFinalizeDuration();

  @Nullable
  @SerializedName("cut_off_time_minutes")
  public abstract Integer getCutOffTimeMinutes();
}
