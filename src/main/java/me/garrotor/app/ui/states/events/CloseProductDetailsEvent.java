package me.garrotor.app.ui.states.events;

/**
 * The product details are closed; the screen they were opened from (a FragmentTag ordinal, -1
 * when unknown) comes back.
 */
public class CloseProductDetailsEvent extends Event {

    private final int fromState;

    private CloseProductDetailsEvent(int fromState) {
        super("CLOSE_PRODUCT_DETAILS");
        this.fromState = fromState;
    }

    public static CloseProductDetailsEvent create(int fromState) {
        return new CloseProductDetailsEvent(fromState);
    }

    public int getFromState() {
        return fromState;
    }
}
