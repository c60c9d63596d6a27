/*
 * Forwards a door-open event for one EPC to scanSessionV2Dao.clearEpc.
 */
package me.garrotor.app.inventory

internal suspend fun NewOrderFlowProcessor.onDoorOpen(epc: String) {
    scanSessionV2Dao.clearEpc(epc)
}
