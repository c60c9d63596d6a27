/*
 * Result of a login request, merging the HTTP status line, the server URL and the fields of the
 * parsed login body into one immutable value. create is the entry point: it fills a builder from
 * the three status values, copies each body field across when a body is present, and lets the body
 * supply the server URL only when none was passed in. builder() is public as well, for callers
 * that assemble a response field by field.
 */
package me.garrotor.app.model;

import com.google.auto.value.AutoValue;

import java.util.List;

import me.garrotor.app.model.api.ApiLoginResponseBody;
import me.garrotor.app.model.api.EpayConfiguration;
import me.garrotor.app.model.api.ScanLogic;

@AutoValue
public abstract class LoginResponse {

  public static Builder builder() {
    return new AutoValue_LoginResponse.Builder();
  }

  /**
   * The reply of a login: its status line, the server named by its Location header and its body,
   * which is null when the reply carries none.
   */
  public static LoginResponse create(int statusCode, String reasonPhrase, String apiServerUrl,
      ApiLoginResponseBody body) {
    Builder builder = builder()
        .setStatusCode(statusCode)
        .setReasonPhrase(reasonPhrase)
        .setApiServerUrl(apiServerUrl);
    // Body fields are copied only when a body exists; the status code, reason phrase and passed
    // URL are set either way.
    if (body != null) {
      builder.setKioskId(body.getKioskId())
          .setFeatures(body.getFeatures())
          .setUserFirstName(body.getUserFirstName())
          .setUserLastName(body.getUserLastName())
          .setGraphqlAuthToken(body.getGraphqlAuthToken())
          .setDefaultCurrencyCode(body.getDefaultCurrencyCode())
          .setDefaultPreauthAmount(body.getDefaultPreauthAmount())
          .setMaxChargeAmount(body.getMaxChargeAmount())
          .setRfidBand(body.getRfidBand())
          .setEpayConfiguration(body.getEpayConfiguration())
          .setCampusId(body.getCampusId())
          .setScanLogic(body.getScanLogic())
          .setMinScansRequired(body.getMinScansRequired())
          .setValidReadingCyclesCount(body.getValidReadingCyclesCount())
          .setFinalizeDuration(body.getFinalizeDuration());
      // The URL passed in takes precedence, and the body's own apiServerUrl is only a fallback.
      // For example, with apiServerUrl null and a body naming a server, getApiServerUrl returns
      // the body's value; with a non-null apiServerUrl, the body's value is ignored.
      if (apiServerUrl == null) {
        builder.setApiServerUrl(body.getApiServerUrl());
      }
    }
    return builder.build();
  }

  public abstract int getStatusCode();

  public abstract String getReasonPhrase();

  public abstract Integer getKioskId();

  public abstract List<String> getFeatures();

  public abstract String getUserFirstName();

  public abstract String getUserLastName();

  public abstract String getApiServerUrl();

  public abstract String getGraphqlAuthToken();

  public abstract String getDefaultCurrencyCode();

  public abstract Integer getDefaultPreauthAmount();

  public abstract Integer getMaxChargeAmount();

  public abstract String getRfidBand();

  public abstract EpayConfiguration getEpayConfiguration();

  public abstract Integer getCampusId();

  public abstract ScanLogic getScanLogic();

  public abstract Integer getMinScansRequired();

  public abstract Integer getValidReadingCyclesCount();

  public abstract Integer getFinalizeDuration();

  /**
   * Generated by AutoValue; each setter returns the builder so calls chain as in create, and
   * build() produces the immutable LoginResponse.
   */
  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setStatusCode(int statusCode);
    public abstract Builder setReasonPhrase(String reasonPhrase);
    public abstract Builder setKioskId(Integer kioskId);
    public abstract Builder setFeatures(List<String> features);
    public abstract Builder setUserFirstName(String userFirstName);
    public abstract Builder setUserLastName(String userLastName);
    public abstract Builder setApiServerUrl(String apiServerUrl);
    public abstract Builder setGraphqlAuthToken(String graphqlAuthToken);
    public abstract Builder setDefaultCurrencyCode(String defaultCurrencyCode);
    public abstract Builder setDefaultPreauthAmount(Integer defaultPreauthAmount);
    public abstract Builder setMaxChargeAmount(Integer maxChargeAmount);
    public abstract Builder setRfidBand(String rfidBand);
    public abstract Builder setEpayConfiguration(EpayConfiguration epayConfiguration);
    public abstract Builder setCampusId(Integer campusId);
    public abstract Builder setScanLogic(ScanLogic scanLogic);
    public abstract Builder setMinScansRequired(Integer minScansRequired);
    public abstract Builder setValidReadingCyclesCount(Integer validReadingCyclesCount);
    public abstract Builder setFinalizeDuration(Integer finalizeDuration);
    public abstract LoginResponse build();
  }
}
