/*
 * Payment modes with their wire strings; PaymentSingleAuthorizeRequest writes rawValue() into its
 * paymentMode field.
 */
package me.garrotor.app.type;

/**
 * Payment modes
 */
public enum EPaymentMode {
	EMV("EMV"),
	MAGSTRIPE("MagStripe"),
	SWIPE("SWIPE"),
	STUDENTCARDSWIPE("StudentCardSwipe"),
	/**
	 * Constant for unknown enum values
	 */
	$UNKNOWN("$UNKNOWN");
	
	private final String rawValue;
	
	EPaymentMode(String rawValue) {
		this.rawValue = rawValue;
	}
	
	public String rawValue() {
		return this.rawValue;
	}

	/**
	 * Match is exact: "SWIPE" gives SWIPE, while "swipe" gives $UNKNOWN.
	 */
	public static EPaymentMode safeValueOf(String rawValue) {
		for (EPaymentMode enumValue : values()) {
			if (enumValue.rawValue.equals(rawValue)) {
				return enumValue;
			}
		}
		return $UNKNOWN;
	}
}
