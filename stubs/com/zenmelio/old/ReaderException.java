// Stand-in for the ZenmeLio RFID reader SDK's ReaderException (vendor SDK, served by no registry).
package com.zenmelio.old;

public class ReaderException extends Exception {

    public ReaderException(String message) {
        super(message);
    }
}
