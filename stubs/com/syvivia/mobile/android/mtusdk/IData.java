package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's event data (served by no registry): text, or bytes with
 * null text.
 */
public interface IData {

    String StringValue();

    byte[] ByteArray();
}
