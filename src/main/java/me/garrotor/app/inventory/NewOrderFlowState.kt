package me.garrotor.app.inventory

/**
 * Where the new order flow stands: IDLE while the door is open, *_WAIT while the reader rests
 * before a session, *_SCAN while a session's cycles are read.
 */
enum class NewOrderFlowState {
    IDLE,
    ORDER_WAIT,
    ORDER_SCAN,
    RESTOCK_WAIT,
    RESTOCK_SCAN,
    BETWEEN_WAIT,
    BETWEEN_SCAN
}
