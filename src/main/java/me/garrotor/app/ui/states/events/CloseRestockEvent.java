package me.garrotor.app.ui.states.events;

/**
 * Posted on the event bus to close the restock panel.
 */
public class CloseRestockEvent {
}
