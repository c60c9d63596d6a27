/*
 * An order-door close runs processOrderFlow, passing nothing from the event.
 */
package me.garrotor.app.inventory

internal suspend fun NewOrderFlowProcessor.onOrderDoorClosed() {
    processOrderFlow()
}
