/*
 * Maps each discount or coupon kind to the exact string used on the wire, with $UNKNOWN as the
 * fallback for strings that match no constant.
 */
package me.garrotor.app.type;

/**
 * Kind of discount or coupon
 */
public enum EDiscountKind {
	STANDARDDISCOUNT("StandardDiscount"),
	HAPPYHOURDISCOUNT("HappyHourDiscount"),
	SHELFLIFEDISCOUNT("ShelfLifeDiscount"),
	SINGLEUSECOUPON("SingleUseCoupon"),
	MULTIUSECOUPON("MultiUseCoupon"),
	REUSABLECOUPON("ReusableCoupon"),
	/**
	 * Constant for unknown enum values
	 */
	$UNKNOWN("$UNKNOWN");
	
	private final String rawValue;
	
	EDiscountKind(String rawValue) {
		this.rawValue = rawValue;
	}
	
	public String rawValue() {
		return this.rawValue;
	}

	/**
	 * Case-sensitive linear match on rawValue; null or unmatched input returns $UNKNOWN rather
	 * than throwing.
	 */
	public static EDiscountKind safeValueOf(String rawValue) {
		for (EDiscountKind enumValue : values()) {
			if (enumValue.rawValue.equals(rawValue)) {
				return enumValue;
			}
		}
		return $UNKNOWN;
	}
}
