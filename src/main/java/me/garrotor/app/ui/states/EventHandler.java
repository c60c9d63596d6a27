package me.garrotor.app.ui.states;

import me.garrotor.app.ui.states.events.Event;

/**
 * Takes the events of the screens (the host activity passes them to its state handler).
 */
public interface EventHandler {

    void fireEvent(Event event);
}
