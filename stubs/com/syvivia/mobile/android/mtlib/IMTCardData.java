package com.syvivia.mobile.android.mtlib;

/**
 * Stand-in for the SyviVia mtlib SDK's card data (served by no registry): what MTSCRA hands to its
 * handler for one card.
 */
public interface IMTCardData {

    String getTLVPayload();
}
