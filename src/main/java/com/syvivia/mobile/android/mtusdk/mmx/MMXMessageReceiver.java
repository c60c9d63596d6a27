/*
 * Receiver base whose payload hook does nothing; extra data is discarded by default.
 */
package com.syvivia.mobile.android.mtusdk.mmx;

public class MMXMessageReceiver {
	public boolean mDiscardExtraData = true;

	protected MMXMessageComposer mComposer;

	public void OnPayloadReceived(byte []payload) { }	
	
}
