/*
 * Presenter for the byte-code prompt. Subscribing, unsubscribing and invalidCode do nothing, and
 * only close has an effect.
 */
package me.garrotor.app.ui.fragments.byteCode;

import me.garrotor.app.ui.states.EventHandler;
import me.garrotor.app.ui.states.events.Event;

public class ByteCodePresenter implements ByteCodeContracts.Presenter {

    private final EventHandler eventHandler;


    public ByteCodePresenter(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void invalidCode() {

    }

    @Override
    public void close() {
        // Closing is turned into a state-machine event, not handled by the view.
        eventHandler.fireEvent(Event.BYTECODE_PROMPT_CLOSED);
    }


    public static class ByteCodePromptEvent {

    }
}
