/*
 * Immutable value object holding fourteen boolean kiosk feature flags. Instances are created only
 * through the nested Builder, which stores each flag as a nullable Boolean so that an unset flag
 * can be told apart from false. build() checks that every flag was set, reports all unset ones in
 * a single exception, and otherwise passes them to the private constructor. Equality, hashing and
 * toString cover all fourteen flags in declaration order. The Builder's copy constructor seeds it
 * from an existing KioskFeatures, so a caller can change a few flags and build a new instance.
 */
package me.garrotor.app.model;

final class AutoValue_KioskFeatures extends KioskFeatures {

  /**
   * These fields are final primitives, so an instance never changes once constructed. The only way
   * values get in is the private constructor below.
   */
  private final boolean isNama;
  private final boolean isAprivaEnabled;
  private final boolean isCouponsAvailable;
  private final boolean isFreedomPayAvailable;
  private final boolean hasCamera;
  private final boolean hideNoThanksButton;
  private final boolean addInventoryItemOnlyInRestockingSession;
  private final boolean pauseRfidOnOpenDoor;
  private final boolean isNoVending;
  private final boolean isByteCode;
  private final boolean isNursing;
  private final boolean hidePrices;
  private final boolean isHWH;
  private final boolean isOfflinePaymentsDisabled;

  /**
   * Every parameter is a boolean, so arguments are matched only by position. The call in
   * Builder.build must list the flags in this exact order, because a swapped pair would still
   * compile and silently exchange two features.
   */
  private AutoValue_KioskFeatures(
      boolean isNama,
      boolean isAprivaEnabled,
      boolean isCouponsAvailable,
      boolean isFreedomPayAvailable,
      boolean hasCamera,
      boolean hideNoThanksButton,
      boolean addInventoryItemOnlyInRestockingSession,
      boolean pauseRfidOnOpenDoor,
      boolean isNoVending,
      boolean isByteCode,
      boolean isNursing,
      boolean hidePrices,
      boolean isHWH,
      boolean isOfflinePaymentsDisabled) {
    this.isNama = isNama;
    this.isAprivaEnabled = isAprivaEnabled;
    this.isCouponsAvailable = isCouponsAvailable;
    this.isFreedomPayAvailable = isFreedomPayAvailable;
    this.hasCamera = hasCamera;
    this.hideNoThanksButton = hideNoThanksButton;
    this.addInventoryItemOnlyInRestockingSession = addInventoryItemOnlyInRestockingSession;
    this.pauseRfidOnOpenDoor = pauseRfidOnOpenDoor;
    this.isNoVending = isNoVending;
    this.isByteCode = isByteCode;
    this.isNursing = isNursing;
    this.hidePrices = hidePrices;
    this.isHWH = isHWH;
    this.isOfflinePaymentsDisabled = isOfflinePaymentsDisabled;
  }

  @Override
  public boolean isNama() {
    return isNama;
  }

  @Override
  public boolean isAprivaEnabled() {
    return isAprivaEnabled;
  }

  @Override
  public boolean isCouponsAvailable() {
    return isCouponsAvailable;
  }

  @Override
  public boolean isFreedomPayAvailable() {
    return isFreedomPayAvailable;
  }

  @Override
  public boolean hasCamera() {
    return hasCamera;
  }

  @Override
  public boolean hideNoThanksButton() {
    return hideNoThanksButton;
  }

  @Override
  public boolean addInventoryItemOnlyInRestockingSession() {
    return addInventoryItemOnlyInRestockingSession;
  }

  @Override
  public boolean pauseRfidOnOpenDoor() {
    return pauseRfidOnOpenDoor;
  }

  @Override
  public boolean isNoVending() {
    return isNoVending;
  }

  @Override
  public boolean isByteCode() {
    return isByteCode;
  }

  @Override
  public boolean isNursing() {
    return isNursing;
  }

  @Override
  public boolean hidePrices() {
    return hidePrices;
  }

  @Override
  public boolean isHWH() {
    return isHWH;
  }

  @Override
  public boolean isOfflinePaymentsDisabled() {
    return isOfflinePaymentsDisabled;
  }

  /**
   * Lists every flag as name=value inside KioskFeatures{...}, separated by commas, for example
   * KioskFeatures{isNama=false, isAprivaEnabled=true, ...}.
   */
  @Override
  public String toString() {
    return "KioskFeatures{"
        + "isNama=" + isNama + ", "
        + "isAprivaEnabled=" + isAprivaEnabled + ", "
        + "isCouponsAvailable=" + isCouponsAvailable + ", "
        + "isFreedomPayAvailable=" + isFreedomPayAvailable + ", "
        + "hasCamera=" + hasCamera + ", "
        + "hideNoThanksButton=" + hideNoThanksButton + ", "
        + "addInventoryItemOnlyInRestockingSession=" + addInventoryItemOnlyInRestockingSession + ", "
        + "pauseRfidOnOpenDoor=" + pauseRfidOnOpenDoor + ", "
        + "isNoVending=" + isNoVending + ", "
        + "isByteCode=" + isByteCode + ", "
        + "isNursing=" + isNursing + ", "
        + "hidePrices=" + hidePrices + ", "
        + "isHWH=" + isHWH + ", "
        + "isOfflinePaymentsDisabled=" + isOfflinePaymentsDisabled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // When both references are the same object, the result is true without comparing any fields.
    if (o == this) {
      return true;
    }
    // Accepts any KioskFeatures, not just this class, and compares through the accessors. Another
    // implementation with the same fourteen flags therefore counts as equal. Null fails the
    // instanceof test and yields false.
    if (o instanceof KioskFeatures) {
      KioskFeatures that = (KioskFeatures) o;
      return (this.isNama == that.isNama())
           && (this.isAprivaEnabled == that.isAprivaEnabled())
           && (this.isCouponsAvailable == that.isCouponsAvailable())
           && (this.isFreedomPayAvailable == that.isFreedomPayAvailable())
           && (this.hasCamera == that.hasCamera())
           && (this.hideNoThanksButton == that.hideNoThanksButton())
           && (this.addInventoryItemOnlyInRestockingSession == that.addInventoryItemOnlyInRestockingSession())
           && (this.pauseRfidOnOpenDoor == that.pauseRfidOnOpenDoor())
           && (this.isNoVending == that.isNoVending())
           && (this.isByteCode == that.isByteCode())
           && (this.isNursing == that.isNursing())
           && (this.hidePrices == that.hidePrices())
           && (this.isHWH == that.isHWH())
           && (this.isOfflinePaymentsDisabled == that.isOfflinePaymentsDisabled());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each flag in declaration order, multiplies by 1000003 and then XORs in
    // 1231 for true or 1237 for false, the same pair Boolean.hashCode uses. First step: 1 *
    // 1000003 = 1000003, and XOR 1231 gives 1001100, or 1001110 if isNama is false. Later
    // multiplications overflow and wrap as normal int arithmetic. Because each step multiplies the
    // previous result, the same flag values in a different order give a different hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= isNama ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isAprivaEnabled ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isCouponsAvailable ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isFreedomPayAvailable ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= hasCamera ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= hideNoThanksButton ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= addInventoryItemOnlyInRestockingSession ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= pauseRfidOnOpenDoor ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isNoVending ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isByteCode ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isNursing ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= hidePrices ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isHWH ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isOfflinePaymentsDisabled ? 1231 : 1237;
    return h$;
  }

  /**
   * Mutable builder whose boxed Boolean fields start as null, meaning not yet set. A setter
   * records true or false, and build() refuses to proceed while any field is still null.
   */
  static final class Builder extends KioskFeatures.Builder {
    private Boolean isNama;
    private Boolean isAprivaEnabled;
    private Boolean isCouponsAvailable;
    private Boolean isFreedomPayAvailable;
    private Boolean hasCamera;
    private Boolean hideNoThanksButton;
    private Boolean addInventoryItemOnlyInRestockingSession;
    private Boolean pauseRfidOnOpenDoor;
    private Boolean isNoVending;
    private Boolean isByteCode;
    private Boolean isNursing;
    private Boolean hidePrices;
    private Boolean isHWH;
    private Boolean isOfflinePaymentsDisabled;
    /**
     * Starts with every flag unset, so all fourteen setters must be called before build()
     * succeeds.
     */
    Builder() {
    }
    /**
     * Copies all fourteen flags from an existing instance, boxing each accessor result, so none is
     * null. build() can then be called straight away to get an equal value, or after overriding a
     * few flags.
     */
    Builder(KioskFeatures source) {
      this.isNama = source.isNama();
      this.isAprivaEnabled = source.isAprivaEnabled();
      this.isCouponsAvailable = source.isCouponsAvailable();
      this.isFreedomPayAvailable = source.isFreedomPayAvailable();
      this.hasCamera = source.hasCamera();
      this.hideNoThanksButton = source.hideNoThanksButton();
      this.addInventoryItemOnlyInRestockingSession = source.addInventoryItemOnlyInRestockingSession();
      this.pauseRfidOnOpenDoor = source.pauseRfidOnOpenDoor();
      this.isNoVending = source.isNoVending();
      this.isByteCode = source.isByteCode();
      this.isNursing = source.isNursing();
      this.hidePrices = source.hidePrices();
      this.isHWH = source.isHWH();
      this.isOfflinePaymentsDisabled = source.isOfflinePaymentsDisabled();
    }
    /**
     * Each setter overwrites any earlier value, so the last call wins, and returns this so calls
     * can be chained, for example new Builder(old).hidePrices(true).build().
     */
    @Override
    public KioskFeatures.Builder isNama(boolean isNama) {
      this.isNama = isNama;
      return this;
    }
    @Override
    public KioskFeatures.Builder isAprivaEnabled(boolean isAprivaEnabled) {
      this.isAprivaEnabled = isAprivaEnabled;
      return this;
    }
    @Override
    public KioskFeatures.Builder isCouponsAvailable(boolean isCouponsAvailable) {
      this.isCouponsAvailable = isCouponsAvailable;
      return this;
    }
    @Override
    public KioskFeatures.Builder isFreedomPayAvailable(boolean isFreedomPayAvailable) {
      this.isFreedomPayAvailable = isFreedomPayAvailable;
      return this;
    }
    @Override
    public KioskFeatures.Builder hasCamera(boolean hasCamera) {
      this.hasCamera = hasCamera;
      return this;
    }
    @Override
    public KioskFeatures.Builder hideNoThanksButton(boolean hideNoThanksButton) {
      this.hideNoThanksButton = hideNoThanksButton;
      return this;
    }
    @Override
    public KioskFeatures.Builder addInventoryItemOnlyInRestockingSession(boolean addInventoryItemOnlyInRestockingSession) {
      this.addInventoryItemOnlyInRestockingSession = addInventoryItemOnlyInRestockingSession;
      return this;
    }
    @Override
    public KioskFeatures.Builder pauseRfidOnOpenDoor(boolean pauseRfidOnOpenDoor) {
      this.pauseRfidOnOpenDoor = pauseRfidOnOpenDoor;
      return this;
    }
    @Override
    public KioskFeatures.Builder isNoVending(boolean isNoVending) {
      this.isNoVending = isNoVending;
      return this;
    }
    @Override
    public KioskFeatures.Builder isByteCode(boolean isByteCode) {
      this.isByteCode = isByteCode;
      return this;
    }
    @Override
    public KioskFeatures.Builder isNursing(boolean isNursing) {
      this.isNursing = isNursing;
      return this;
    }
    @Override
    public KioskFeatures.Builder hidePrices(boolean hidePrices) {
      this.hidePrices = hidePrices;
      return this;
    }
    @Override
    public KioskFeatures.Builder isHWH(boolean isHWH) {
      this.isHWH = isHWH;
      return this;
    }
    @Override
    public KioskFeatures.Builder isOfflinePaymentsDisabled(boolean isOfflinePaymentsDisabled) {
      this.isOfflinePaymentsDisabled = isOfflinePaymentsDisabled;
      return this;
    }
    @Override
    public KioskFeatures build() {
      // Collects the name of each unset flag, each with a leading space, so one exception lists
      // them all. With only hasCamera and isHWH unset, missing becomes " hasCamera isHWH" and the
      // message reads "Missing required properties: hasCamera isHWH".
      String missing = "";
      if (this.isNama == null) {
        missing += " isNama";
      }
      if (this.isAprivaEnabled == null) {
        missing += " isAprivaEnabled";
      }
      if (this.isCouponsAvailable == null) {
        missing += " isCouponsAvailable";
      }
      if (this.isFreedomPayAvailable == null) {
        missing += " isFreedomPayAvailable";
      }
      if (this.hasCamera == null) {
        missing += " hasCamera";
      }
      if (this.hideNoThanksButton == null) {
        missing += " hideNoThanksButton";
      }
      if (this.addInventoryItemOnlyInRestockingSession == null) {
        missing += " addInventoryItemOnlyInRestockingSession";
      }
      if (this.pauseRfidOnOpenDoor == null) {
        missing += " pauseRfidOnOpenDoor";
      }
      if (this.isNoVending == null) {
        missing += " isNoVending";
      }
      if (this.isByteCode == null) {
        missing += " isByteCode";
      }
      if (this.isNursing == null) {
        missing += " isNursing";
      }
      if (this.hidePrices == null) {
        missing += " hidePrices";
      }
      if (this.isHWH == null) {
        missing += " isHWH";
      }
      if (this.isOfflinePaymentsDisabled == null) {
        missing += " isOfflinePaymentsDisabled";
      }
      // Fails before any instance is created, so a half-set builder never yields a value. The
      // builder itself keeps its state and can be completed and built again.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing each Boolean here cannot throw a NullPointerException, because the checks above
      // have ruled out every null.
      return new AutoValue_KioskFeatures(
          this.isNama,
          this.isAprivaEnabled,
          this.isCouponsAvailable,
          this.isFreedomPayAvailable,
          this.hasCamera,
          this.hideNoThanksButton,
          this.addInventoryItemOnlyInRestockingSession,
          this.pauseRfidOnOpenDoor,
          this.isNoVending,
          this.isByteCode,
          this.isNursing,
          this.hidePrices,
          this.isHWH,
          this.isOfflinePaymentsDisabled);
    }
  }

}
