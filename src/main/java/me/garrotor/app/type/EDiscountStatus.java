package me.garrotor.app.type;

/**
 * States that a discount can be in
 */
public enum EDiscountStatus {
	RECURRING("Recurring"),
	EXPIRED("Expired"),
	ACTIVE("Active"),
	NOTEXPIRED("NotExpired"),
	ALL("All"),
	/**
	 * Constant for unknown enum values
	 */
	$UNKNOWN("$UNKNOWN");
	
	private final String rawValue;
	
	EDiscountStatus(String rawValue) {
		this.rawValue = rawValue;
	}
	
	public String rawValue() {
		return this.rawValue;
	}

	/**
	 * Matching is exact and case-sensitive on the raw value. Null or an unlisted string returns
	 * $UNKNOWN rather than throwing.
	 */
	public static EDiscountStatus safeValueOf(String rawValue) {
		for (EDiscountStatus enumValue : values()) {
			if (enumValue.rawValue.equals(rawValue)) {
				return enumValue;
			}
		}
		return $UNKNOWN;
	}
}
