package me.garrotor.app.ui.states.events;

/**
 * An event of the screens for the state handler. A class, not an enum: events that carry data
 * extend it.
 */
public class Event {

    public static final Event RECEIPT_CLOSED = new Event("RECEIPT_CLOSED");
    public static final Event BYTECODE_PROMPT_CLOSED = new Event("BYTECODE_PROMPT_CLOSED");
    /** The button of a message screen (try again, start). */
    public static final Event TRY_AGAIN = new Event("TRY_AGAIN");
    public static final Event MENU_CLOSED = new Event("MENU_CLOSED");
    public static final Event SCREEN_SAVER_CLOSED = new Event("SCREEN_SAVER_CLOSED");
    /** The time of the current screen ran out. */
    public static final Event TIMEOUT = new Event("TIMEOUT");

    private final String name;

    protected Event(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
