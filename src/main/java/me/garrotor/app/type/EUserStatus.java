/*
 * User statuses, each mapped to its lower-case wire string.
 */
package me.garrotor.app.type;

/**
 * Status of a user
 */
public enum EUserStatus {
	INVITED("invited"),
	ACTIVE("active"),
	ARCHIVED("archived"),
	/**
	 * Constant for unknown enum values
	 */
	$UNKNOWN("$UNKNOWN");
	
	private final String rawValue;
	
	EUserStatus(String rawValue) {
		this.rawValue = rawValue;
	}
	
	public String rawValue() {
		return this.rawValue;
	}

	/**
	 * Exact, case-sensitive match, so "Active" or null falls through to $UNKNOWN because only
	 * "active" matches.
	 */
	public static EUserStatus safeValueOf(String rawValue) {
		for (EUserStatus enumValue : values()) {
			if (enumValue.rawValue.equals(rawValue)) {
				return enumValue;
			}
		}
		return $UNKNOWN;
	}
}
