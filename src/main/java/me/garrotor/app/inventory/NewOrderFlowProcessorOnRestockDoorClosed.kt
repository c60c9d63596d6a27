/*
 * A restock-door close runs processRestockFlow for the given session id.
 */
package me.garrotor.app.inventory

internal suspend fun NewOrderFlowProcessor.onRestockDoorClosed(sessionId: String) {
    processRestockFlow(sessionId)
}
