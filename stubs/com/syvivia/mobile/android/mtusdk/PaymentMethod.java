package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's ways to present a card (served by no registry).
 */
public enum PaymentMethod {
    Swipe, Insert, Tap, Manual
}
