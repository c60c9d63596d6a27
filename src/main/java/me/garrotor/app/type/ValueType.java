package me.garrotor.app.type;

/**
 * Defines if discount has a dollar amount or percent value
 */
public enum ValueType {
	AMOUNT("amount"),
	PERCENT("percent"),
	/**
	 * Constant for unknown enum values
	 */
	$UNKNOWN("$UNKNOWN");
	
	private final String rawValue;
	
	ValueType(String rawValue) {
		this.rawValue = rawValue;
	}
	
	public String rawValue() {
		return this.rawValue;
	}

	/**
	 * Matching is case-sensitive on the lower-case raw values, so "AMOUNT" or null falls back to
	 * $UNKNOWN.
	 */
	public static ValueType safeValueOf(String rawValue) {
		for (ValueType enumValue : values()) {
			if (enumValue.rawValue.equals(rawValue)) {
				return enumValue;
			}
		}
		return $UNKNOWN;
	}
}
