/*
 * Callbacks reporting a socket connection with its address and port, unavailability, or an error.
 */
package me.garrotor.app.peripheral.epay.listener;

public interface EpaySocketListener {

    void onSocketConnect(String boxIP, String responsePort);
    void onSocketNotAvailable();
    void onSocketError();

}
