package me.garrotor.app.type;

/**
 * when sorting, use this type to specify the sort order
 */
public enum ESortOrder {
	ASC("ASC"),
	DESC("DESC"),
	/**
	 * Constant for unknown enum values
	 */
	$UNKNOWN("$UNKNOWN");
	
	private final String rawValue;
	
	ESortOrder(String rawValue) {
		this.rawValue = rawValue;
	}
	
	public String rawValue() {
		return this.rawValue;
	}

	/**
	 * Matching is case-sensitive, so "asc" or null returns $UNKNOWN and never throws. Callers must
	 * handle $UNKNOWN.
	 */
	public static ESortOrder safeValueOf(String rawValue) {
		for (ESortOrder enumValue : values()) {
			if (enumValue.rawValue.equals(rawValue)) {
				return enumValue;
			}
		}
		return $UNKNOWN;
	}
}
