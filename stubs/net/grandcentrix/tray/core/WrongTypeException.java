package net.grandcentrix.tray.core;

/**
 * Stand-in for the Tray library's WrongTypeException (net.grandcentrix.tray, served by no
 * registry): a stored value or a default that cannot be read as the requested type.
 */
public class WrongTypeException extends RuntimeException {

    public WrongTypeException(Throwable cause) {
        super(cause);
    }
}
