// Stand-in for the ZenmeLio RFID reader SDK's SerialTransport (vendor SDK, served by no registry).
package com.zenmelio.old;

public interface SerialTransport {
    void open() throws ReaderException;
    void sendBytes(int length, byte[] message, int offset, int timeoutMs) throws ReaderException;
    byte[] receiveBytes(int length, byte[] message, int start, int timeoutMs) throws ReaderException;
    int getBaudRate() throws ReaderException;
    void setBaudRate(int baudRate) throws ReaderException;
    void flush() throws ReaderException;
    void shutdown() throws ReaderException;
}
