/*
 * Immutable value holding the eighteen fields of a login reply, with field-by-field equality,
 * hashing and a readable text form. Instances are created only through the nested Builder. Callers
 * either set fields through its chainable setters or seed it from an existing response with the
 * copying constructor. They then call build, which checks that statusCode was set before passing
 * every field to the private constructor. Every field except the int statusCode may be null.
 * Comparison reads the other side only through LoginResponse getters, so any LoginResponse whose
 * getters return matching values compares equal.
 */
package me.garrotor.app.model;

import java.util.List;

import me.garrotor.app.model.api.EpayConfiguration;
import me.garrotor.app.model.api.ScanLogic;

/**
 * Package-private and final, so code outside this package reaches it only through the
 * LoginResponse type and the builder.
 */
final class AutoValue_LoginResponse extends LoginResponse {

  /**
   * The only primitive field, so it can never be null; build refuses to construct an instance
   * until it has been set.
   */
  private final int statusCode;
  private final String reasonPhrase;
  /**
   * Boxed fields here and below stay null whenever the builder never set them, and equals,
   * hashCode and toString each handle that null case.
   */
  private final Integer kioskId;
  /**
   * Holds the list reference handed to the builder as-is, so later changes to that list show
   * through getFeatures and change the results of equals and hashCode.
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
  private final EpayConfiguration epayConfiguration;
  private final Integer campusId;
  private final ScanLogic scanLogic;
  private final Integer minScansRequired;
  private final Integer validReadingCyclesCount;
  private final Integer finalizeDuration;

  /**
   * Private and called only from Builder.build, after statusCode has been checked; every argument
   * is stored exactly as passed, with no validation or copying.
   */
  private AutoValue_LoginResponse(
      int statusCode,
      String reasonPhrase,
      Integer kioskId,
      List<String> features,
      String userFirstName,
      String userLastName,
      String apiServerUrl,
      String graphqlAuthToken,
      String defaultCurrencyCode,
      Integer defaultPreauthAmount,
      Integer maxChargeAmount,
      String rfidBand,
      EpayConfiguration epayConfiguration,
      Integer campusId,
      ScanLogic scanLogic,
      Integer minScansRequired,
      Integer validReadingCyclesCount,
      Integer finalizeDuration) {
    this.statusCode = statusCode;
    this.reasonPhrase = reasonPhrase;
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
    this.campusId = campusId;
    this.scanLogic = scanLogic;
    this.minScansRequired = minScansRequired;
    this.validReadingCyclesCount = validReadingCyclesCount;
    this.finalizeDuration = finalizeDuration;
  }

  @Override
  public int getStatusCode() {
    return statusCode;
  }

  @Override
  public String getReasonPhrase() {
    return reasonPhrase;
  }

  @Override
  public Integer getKioskId() {
    return kioskId;
  }

  /**
   * Returns the stored list itself rather than a copy.
   */
  @Override
  public List<String> getFeatures() {
    return features;
  }

  @Override
  public String getUserFirstName() {
    return userFirstName;
  }

  @Override
  public String getUserLastName() {
    return userLastName;
  }

  @Override
  public String getApiServerUrl() {
    return apiServerUrl;
  }

  @Override
  public String getGraphqlAuthToken() {
    return graphqlAuthToken;
  }

  @Override
  public String getDefaultCurrencyCode() {
    return defaultCurrencyCode;
  }

  @Override
  public Integer getDefaultPreauthAmount() {
    return defaultPreauthAmount;
  }

  @Override
  public Integer getMaxChargeAmount() {
    return maxChargeAmount;
  }

  @Override
  public String getRfidBand() {
    return rfidBand;
  }

  @Override
  public EpayConfiguration getEpayConfiguration() {
    return epayConfiguration;
  }

  @Override
  public Integer getCampusId() {
    return campusId;
  }

  @Override
  public ScanLogic getScanLogic() {
    return scanLogic;
  }

  @Override
  public Integer getMinScansRequired() {
    return minScansRequired;
  }

  @Override
  public Integer getValidReadingCyclesCount() {
    return validReadingCyclesCount;
  }

  @Override
  public Integer getFinalizeDuration() {
    return finalizeDuration;
  }

  /**
   * Prints every field in declaration order, with unset fields shown as null, for example
   * "LoginResponse{statusCode=200, reasonPhrase=null, ...}".
   */
  @Override
  public String toString() {
    return "LoginResponse{"
        + "statusCode=" + statusCode + ", "
        + "reasonPhrase=" + reasonPhrase + ", "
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
        + "campusId=" + campusId + ", "
        + "scanLogic=" + scanLogic + ", "
        + "minScansRequired=" + minScansRequired + ", "
        + "validReadingCyclesCount=" + validReadingCyclesCount + ", "
        + "finalizeDuration=" + finalizeDuration
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // The same instance is equal to itself without any field being compared.
    if (o == this) {
      return true;
    }
    // The primitive statusCode is compared with ==. Each nullable field matches when both sides
    // are null or when equals returns true. The && chain stops at the first mismatch, so later
    // getters are not called once one field differs.
    if (o instanceof LoginResponse) {
      LoginResponse that = (LoginResponse) o;
      return (this.statusCode == that.getStatusCode())
          && ((this.reasonPhrase == null) ? (that.getReasonPhrase() == null) : this.reasonPhrase.equals(that.getReasonPhrase()))
          && ((this.kioskId == null) ? (that.getKioskId() == null) : this.kioskId.equals(that.getKioskId()))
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
          && ((this.campusId == null) ? (that.getCampusId() == null) : this.campusId.equals(that.getCampusId()))
          && ((this.scanLogic == null) ? (that.getScanLogic() == null) : this.scanLogic.equals(that.getScanLogic()))
          && ((this.minScansRequired == null) ? (that.getMinScansRequired() == null) : this.minScansRequired.equals(that.getMinScansRequired()))
          && ((this.validReadingCyclesCount == null) ? (that.getValidReadingCyclesCount() == null) : this.validReadingCyclesCount.equals(that.getValidReadingCyclesCount()))
          && ((this.finalizeDuration == null) ? (that.getFinalizeDuration() == null) : this.finalizeDuration.equals(that.getFinalizeDuration()));
    }
    // Anything that is not a LoginResponse, including null, is unequal.
    return false;
  }

  /**
   * Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
   * field's hash, with null contributing 0; int overflow simply wraps around. For example, with
   * statusCode 200, h after the first field is 1000003 ^ 200 = 1000075. The fields and their order
   * match equals, so two equal instances of this class produce the same hash.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.statusCode;
    h *= 1000003;
    h ^= (reasonPhrase == null) ? 0 : this.reasonPhrase.hashCode();
    h *= 1000003;
    h ^= (kioskId == null) ? 0 : this.kioskId.hashCode();
    h *= 1000003;
    h ^= (features == null) ? 0 : this.features.hashCode();
    h *= 1000003;
    h ^= (userFirstName == null) ? 0 : this.userFirstName.hashCode();
    h *= 1000003;
    h ^= (userLastName == null) ? 0 : this.userLastName.hashCode();
    h *= 1000003;
    h ^= (apiServerUrl == null) ? 0 : this.apiServerUrl.hashCode();
    h *= 1000003;
    h ^= (graphqlAuthToken == null) ? 0 : this.graphqlAuthToken.hashCode();
    h *= 1000003;
    h ^= (defaultCurrencyCode == null) ? 0 : this.defaultCurrencyCode.hashCode();
    h *= 1000003;
    h ^= (defaultPreauthAmount == null) ? 0 : this.defaultPreauthAmount.hashCode();
    h *= 1000003;
    h ^= (maxChargeAmount == null) ? 0 : this.maxChargeAmount.hashCode();
    h *= 1000003;
    h ^= (rfidBand == null) ? 0 : this.rfidBand.hashCode();
    h *= 1000003;
    h ^= (epayConfiguration == null) ? 0 : this.epayConfiguration.hashCode();
    h *= 1000003;
    h ^= (campusId == null) ? 0 : this.campusId.hashCode();
    h *= 1000003;
    h ^= (scanLogic == null) ? 0 : this.scanLogic.hashCode();
    h *= 1000003;
    h ^= (minScansRequired == null) ? 0 : this.minScansRequired.hashCode();
    h *= 1000003;
    h ^= (validReadingCyclesCount == null) ? 0 : this.validReadingCyclesCount.hashCode();
    h *= 1000003;
    h ^= (finalizeDuration == null) ? 0 : this.finalizeDuration.hashCode();
    return h;
  }

  /**
   * Mutable collector for the response fields. Each build call creates a new immutable value from
   * the current settings, so one builder can produce several values, and later changes to the
   * builder do not affect values already built.
   */
  static final class Builder extends LoginResponse.Builder {
    /**
     * Boxed here, unlike the int in the value, so that null can mean statusCode was never set.
     */
    private Integer statusCode;
    private String reasonPhrase;
    private Integer kioskId;
    private List<String> features;
    private String userFirstName;
    private String userLastName;
    private String apiServerUrl;
    private String graphqlAuthToken;
    private String defaultCurrencyCode;
    private Integer defaultPreauthAmount;
    private Integer maxChargeAmount;
    private String rfidBand;
    private EpayConfiguration epayConfiguration;
    private Integer campusId;
    private ScanLogic scanLogic;
    private Integer minScansRequired;
    private Integer validReadingCyclesCount;
    private Integer finalizeDuration;
    /**
     * Starts with every field null, so build throws until setStatusCode has been called.
     */
    Builder() {
    }
    /**
     * Seeds every field from an existing response, so a caller can change a few fields and build a
     * modified copy. Because statusCode arrives already set, build will pass its check.
     */
    Builder(LoginResponse source) {
      this.statusCode = source.getStatusCode();
      this.reasonPhrase = source.getReasonPhrase();
      this.kioskId = source.getKioskId();
      this.features = source.getFeatures();
      this.userFirstName = source.getUserFirstName();
      this.userLastName = source.getUserLastName();
      this.apiServerUrl = source.getApiServerUrl();
      this.graphqlAuthToken = source.getGraphqlAuthToken();
      this.defaultCurrencyCode = source.getDefaultCurrencyCode();
      this.defaultPreauthAmount = source.getDefaultPreauthAmount();
      this.maxChargeAmount = source.getMaxChargeAmount();
      this.rfidBand = source.getRfidBand();
      this.epayConfiguration = source.getEpayConfiguration();
      this.campusId = source.getCampusId();
      this.scanLogic = source.getScanLogic();
      this.minScansRequired = source.getMinScansRequired();
      this.validReadingCyclesCount = source.getValidReadingCyclesCount();
      this.finalizeDuration = source.getFinalizeDuration();
    }
    @Override
    public LoginResponse.Builder setStatusCode(int statusCode) {
      this.statusCode = statusCode;
      return this;
    }
    @Override
    public LoginResponse.Builder setReasonPhrase(String reasonPhrase) {
      this.reasonPhrase = reasonPhrase;
      return this;
    }
    @Override
    public LoginResponse.Builder setKioskId(Integer kioskId) {
      this.kioskId = kioskId;
      return this;
    }
    @Override
    public LoginResponse.Builder setFeatures(List<String> features) {
      this.features = features;
      return this;
    }
    @Override
    public LoginResponse.Builder setUserFirstName(String userFirstName) {
      this.userFirstName = userFirstName;
      return this;
    }
    @Override
    public LoginResponse.Builder setUserLastName(String userLastName) {
      this.userLastName = userLastName;
      return this;
    }
    @Override
    public LoginResponse.Builder setApiServerUrl(String apiServerUrl) {
      this.apiServerUrl = apiServerUrl;
      return this;
    }
    @Override
    public LoginResponse.Builder setGraphqlAuthToken(String graphqlAuthToken) {
      this.graphqlAuthToken = graphqlAuthToken;
      return this;
    }
    @Override
    public LoginResponse.Builder setDefaultCurrencyCode(String defaultCurrencyCode) {
      this.defaultCurrencyCode = defaultCurrencyCode;
      return this;
    }
    @Override
    public LoginResponse.Builder setDefaultPreauthAmount(Integer defaultPreauthAmount) {
      this.defaultPreauthAmount = defaultPreauthAmount;
      return this;
    }
    @Override
    public LoginResponse.Builder setMaxChargeAmount(Integer maxChargeAmount) {
      this.maxChargeAmount = maxChargeAmount;
      return this;
    }
    @Override
    public LoginResponse.Builder setRfidBand(String rfidBand) {
      this.rfidBand = rfidBand;
      return this;
    }
    @Override
    public LoginResponse.Builder setEpayConfiguration(EpayConfiguration epayConfiguration) {
      this.epayConfiguration = epayConfiguration;
      return this;
    }
    @Override
    public LoginResponse.Builder setCampusId(Integer campusId) {
      this.campusId = campusId;
      return this;
    }
    @Override
    public LoginResponse.Builder setScanLogic(ScanLogic scanLogic) {
      this.scanLogic = scanLogic;
      return this;
    }
    @Override
    public LoginResponse.Builder setMinScansRequired(Integer minScansRequired) {
      this.minScansRequired = minScansRequired;
      return this;
    }
    @Override
    public LoginResponse.Builder setValidReadingCyclesCount(Integer validReadingCyclesCount) {
      this.validReadingCyclesCount = validReadingCyclesCount;
      return this;
    }
    @Override
    public LoginResponse.Builder setFinalizeDuration(Integer finalizeDuration) {
      this.finalizeDuration = finalizeDuration;
      return this;
    }
    /**
     * Only statusCode is required; all other fields may remain null.
     */
    @Override
    public LoginResponse build() {
      // Each unset required property is appended with a leading space, so a missing statusCode
      // produces "Missing required properties: statusCode".
      String missing = "";
      if (this.statusCode == null) {
        missing += " statusCode";
      }
      // The check runs before the constructor call, where unboxing a null statusCode into the int
      // parameter would otherwise raise a NullPointerException.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LoginResponse(
          this.statusCode,
          this.reasonPhrase,
          this.kioskId,
          this.features,
          this.userFirstName,
          this.userLastName,
          this.apiServerUrl,
          this.graphqlAuthToken,
          this.defaultCurrencyCode,
          this.defaultPreauthAmount,
          this.maxChargeAmount,
          this.rfidBand,
          this.epayConfiguration,
          this.campusId,
          this.scanLogic,
          this.minScansRequired,
          this.validReadingCyclesCount,
          this.finalizeDuration);
    }
  }

}
