package me.garrotor.app.bean.network;

/**
 * Why a coupon check found no discount. The value is the message the receipt screen shows.
 */
public enum CouponResponseErrorType {
    INVALID("This coupon code is not valid."),
    INTERNAL_ERROR("The coupon could not be checked. Please try again."),
    NETWORK_ERROR("The coupon could not be checked because of network issues.");

    private final String value;

    CouponResponseErrorType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
