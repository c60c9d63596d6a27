package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's reading of a connection state event (served by no
 * registry): the event's text is the state's name.
 */
public class ConnectionStateBuilder {

    public static ConnectionState GetValue(String value) {
        return ConnectionState.valueOf(value);
    }
}
