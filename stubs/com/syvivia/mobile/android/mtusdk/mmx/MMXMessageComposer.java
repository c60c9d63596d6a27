package com.syvivia.mobile.android.mtusdk.mmx;

/**
 * Stand-in for the SyviVia mtusdk SDK's message composer (served by no registry): the field type
 * that MMXMessageReceiver holds; nothing calls it.
 */
public class MMXMessageComposer {
}
