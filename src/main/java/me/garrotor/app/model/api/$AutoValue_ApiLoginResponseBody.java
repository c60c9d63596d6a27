/*
 * Immutable value of seventeen nullable fields: a kiosk id, feature names, user names, a server
 * URL, a token, a currency code, amount limits, a band string, nested EpayConfiguration and
 * ScanLogic values, and several counts and durations. There is no builder; the package-private
 * constructor receives every value by position and stores it. Getters return the stored values
 * unchanged. toString, equals and hashCode each walk the fields in constructor order, so a new
 * field has to be added to the field list, constructor, getter and all three methods.
 */
package me.garrotor.app.model.api;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_ApiLoginResponseBody extends ApiLoginResponseBody {

  private final Integer kioskId;
  /**
   * features compares and hashes as a List, so the order of feature names matters.
   */
  private final List<String> features;
  private final String userFirstName;
  private final String userLastName;
  private final String apiServerUrl;
  private final String graphqlAuthToken;
  private final String defaultCurrencyCode;
  private final Integer defaultPreauthAmount;
  private final Integer maxChargeAmount;
  private final String rfidBand;
  /**
   * Nested values compare, hash and print through their own equals, hashCode and toString.
   */
  private final EpayConfiguration epayConfiguration;
  private final ScanLogic scanLogic;
  private final Integer campusId;
  private final Integer minScansRequired;
  private final Integer validReadingCyclesCount;
  private final Integer finalizeDuration;
  private final Integer cutOffTimeMinutes;

  /**
   * There are eight Integer and six String parameters, so a call that swaps two of the same type
   * still compiles and stores the wrong values.
   */
  $AutoValue_ApiLoginResponseBody(
      @Nullable Integer kioskId,
      @Nullable List<String> features,
      @Nullable String userFirstName,
      @Nullable String userLastName,
      @Nullable String apiServerUrl,
      @Nullable String graphqlAuthToken,
      @Nullable String defaultCurrencyCode,
      @Nullable Integer defaultPreauthAmount,
      @Nullable Integer maxChargeAmount,
      @Nullable String rfidBand,
      @Nullable EpayConfiguration epayConfiguration,
      @Nullable ScanLogic scanLogic,
      @Nullable Integer campusId,
      @Nullable Integer minScansRequired,
      @Nullable Integer validReadingCyclesCount,
      @Nullable Integer finalizeDuration,
      @Nullable Integer cutOffTimeMinutes) {
    this.kioskId = kioskId;
    this.features = features;
    this.userFirstName = userFirstName;
    this.userLastName = userLastName;
    this.apiServerUrl = apiServerUrl;
    this.graphqlAuthToken = graphqlAuthToken;
    this.defaultCurrencyCode = defaultCurrencyCode;
    this.defaultPreauthAmount = defaultPreauthAmount;
    this.maxChargeAmount = maxChargeAmount;
    this.rfidBand = rfidBand;
    this.epayConfiguration = epayConfiguration;
    this.scanLogic = scanLogic;
    this.campusId = campusId;
    this.minScansRequired = minScansRequired;
    this.validReadingCyclesCount = validReadingCyclesCount;
    this.finalizeDuration = finalizeDuration;
    this.cutOffTimeMinutes = cutOffTimeMinutes;
  }

  @Nullable
  @Override
  public Integer getKioskId() {
    return kioskId;
  }

  @Nullable
  @Override
  public List<String> getFeatures() {
    return features;
  }

  @Nullable
  @Override
  public String getUserFirstName() {
    return userFirstName;
  }

  @Nullable
  @Override
  public String getUserLastName() {
    return userLastName;
  }

  @Nullable
  @Override
  public String getApiServerUrl() {
    return apiServerUrl;
  }

  @Nullable
  @Override
  public String getGraphqlAuthToken() {
    return graphqlAuthToken;
  }

  @Nullable
  @Override
  public String getDefaultCurrencyCode() {
    return defaultCurrencyCode;
  }

  @Nullable
  @Override
  public Integer getDefaultPreauthAmount() {
    return defaultPreauthAmount;
  }

  @Nullable
  @Override
  public Integer getMaxChargeAmount() {
    return maxChargeAmount;
  }

  @Nullable
  @Override
  public String getRfidBand() {
    return rfidBand;
  }

  @Nullable
  @Override
  public EpayConfiguration getEpayConfiguration() {
    return epayConfiguration;
  }

  @Nullable
  @Override
  public ScanLogic getScanLogic() {
    return scanLogic;
  }

  @Nullable
  @Override
  public Integer getCampusId() {
    return campusId;
  }

  @Nullable
  @Override
  public Integer getMinScansRequired() {
    return minScansRequired;
  }

  @Nullable
  @Override
  public Integer getValidReadingCyclesCount() {
    return validReadingCyclesCount;
  }

  @Nullable
  @Override
  public Integer getFinalizeDuration() {
    return finalizeDuration;
  }

  @Nullable
  @Override
  public Integer getCutOffTimeMinutes() {
    return cutOffTimeMinutes;
  }

  /**
   * Nested objects print through their own toString, and null fields print as null.
   */
  @Override
  public String toString() {
    return "ApiLoginResponseBody{"
        + "kioskId=" + kioskId + ", "
        + "features=" + features + ", "
        + "userFirstName=" + userFirstName + ", "
        + "userLastName=" + userLastName + ", "
        + "apiServerUrl=" + apiServerUrl + ", "
        + "graphqlAuthToken=" + graphqlAuthToken + ", "
        + "defaultCurrencyCode=" + defaultCurrencyCode + ", "
        + "defaultPreauthAmount=" + defaultPreauthAmount + ", "
        + "maxChargeAmount=" + maxChargeAmount + ", "
        + "rfidBand=" + rfidBand + ", "
        + "epayConfiguration=" + epayConfiguration + ", "
        + "scanLogic=" + scanLogic + ", "
        + "campusId=" + campusId + ", "
        + "minScansRequired=" + minScansRequired + ", "
        + "validReadingCyclesCount=" + validReadingCyclesCount + ", "
        + "finalizeDuration=" + finalizeDuration + ", "
        + "cutOffTimeMinutes=" + cutOffTimeMinutes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ApiLoginResponseBody qualifies and is read through its getters. The && chain stops at
    // the first differing field, and a null on one side matches only a null on the other. Integer
    // fields compare by value, so two separately decoded 500s are equal even where == on them
    // could be false.
    if (o instanceof ApiLoginResponseBody) {
      ApiLoginResponseBody that = (ApiLoginResponseBody) o;
      return ((this.kioskId == null) ? (that.getKioskId() == null) : this.kioskId.equals(that.getKioskId()))
          && ((this.features == null) ? (that.getFeatures() == null) : this.features.equals(that.getFeatures()))
          && ((this.userFirstName == null) ? (that.getUserFirstName() == null) : this.userFirstName.equals(that.getUserFirstName()))
          && ((this.userLastName == null) ? (that.getUserLastName() == null) : this.userLastName.equals(that.getUserLastName()))
          && ((this.apiServerUrl == null) ? (that.getApiServerUrl() == null) : this.apiServerUrl.equals(that.getApiServerUrl()))
          && ((this.graphqlAuthToken == null) ? (that.getGraphqlAuthToken() == null) : this.graphqlAuthToken.equals(that.getGraphqlAuthToken()))
          && ((this.defaultCurrencyCode == null) ? (that.getDefaultCurrencyCode() == null) : this.defaultCurrencyCode.equals(that.getDefaultCurrencyCode()))
          && ((this.defaultPreauthAmount == null) ? (that.getDefaultPreauthAmount() == null) : this.defaultPreauthAmount.equals(that.getDefaultPreauthAmount()))
          && ((this.maxChargeAmount == null) ? (that.getMaxChargeAmount() == null) : this.maxChargeAmount.equals(that.getMaxChargeAmount()))
          && ((this.rfidBand == null) ? (that.getRfidBand() == null) : this.rfidBand.equals(that.getRfidBand()))
          && ((this.epayConfiguration == null) ? (that.getEpayConfiguration() == null) : this.epayConfiguration.equals(that.getEpayConfiguration()))
          && ((this.scanLogic == null) ? (that.getScanLogic() == null) : this.scanLogic.equals(that.getScanLogic()))
          && ((this.campusId == null) ? (that.getCampusId() == null) : this.campusId.equals(that.getCampusId()))
          && ((this.minScansRequired == null) ? (that.getMinScansRequired() == null) : this.minScansRequired.equals(that.getMinScansRequired()))
          && ((this.validReadingCyclesCount == null) ? (that.getValidReadingCyclesCount() == null) : this.validReadingCyclesCount.equals(that.getValidReadingCyclesCount()))
          && ((this.finalizeDuration == null) ? (that.getFinalizeDuration() == null) : this.finalizeDuration.equals(that.getFinalizeDuration()))
          && ((this.cutOffTimeMinutes == null) ? (that.getCutOffTimeMinutes() == null) : this.cutOffTimeMinutes.equals(that.getCutOffTimeMinutes()));
    }
    return false;
  }

  /**
   * Runs seventeen rounds of multiply by 1000003 and XOR. For example, kioskId = 7 gives 1000003 ^
   * 7 = 1000004 after the first round, since only the low three bits (011 against 111) differ.
   * Products wrap on int overflow, which changes only the number, not its agreement with equals.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (kioskId == null) ? 0 : kioskId.hashCode();
    h$ *= 1000003;
    h$ ^= (features == null) ? 0 : features.hashCode();
    h$ *= 1000003;
    h$ ^= (userFirstName == null) ? 0 : userFirstName.hashCode();
    h$ *= 1000003;
    h$ ^= (userLastName == null) ? 0 : userLastName.hashCode();
    h$ *= 1000003;
    h$ ^= (apiServerUrl == null) ? 0 : apiServerUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (graphqlAuthToken == null) ? 0 : graphqlAuthToken.hashCode();
    h$ *= 1000003;
    h$ ^= (defaultCurrencyCode == null) ? 0 : defaultCurrencyCode.hashCode();
    h$ *= 1000003;
    h$ ^= (defaultPreauthAmount == null) ? 0 : defaultPreauthAmount.hashCode();
    h$ *= 1000003;
    h$ ^= (maxChargeAmount == null) ? 0 : maxChargeAmount.hashCode();
    h$ *= 1000003;
    h$ ^= (rfidBand == null) ? 0 : rfidBand.hashCode();
    h$ *= 1000003;
    h$ ^= (epayConfiguration == null) ? 0 : epayConfiguration.hashCode();
    h$ *= 1000003;
    h$ ^= (scanLogic == null) ? 0 : scanLogic.hashCode();
    h$ *= 1000003;
    h$ ^= (campusId == null) ? 0 : campusId.hashCode();
    h$ *= 1000003;
    h$ ^= (minScansRequired == null) ? 0 : minScansRequired.hashCode();
    h$ *= 1000003;
    h$ ^= (validReadingCyclesCount == null) ? 0 : validReadingCyclesCount.hashCode();
    h$ *= 1000003;
    h$ ^= (finalizeDuration == null) ? 0 : finalizeDuration.hashCode();
    h$ *= 1000003;
    h$ ^= (cutOffTimeMinutes == null) ? 0 : cutOffTimeMinutes.hashCode();
    return h$;
  }

}
