package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's transaction type (served by no registry).
 */
public interface ITransaction {
}
