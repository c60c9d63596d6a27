package me.garrotor.app.inventory

import android.content.Context
import android.content.SharedPreferences

/**
 * N cycles per restock or between session, Y per order session, X seconds of rest before an
 * order or restock session, A seconds between two between sessions, and the RSSI threshold that
 * new master rows take.
 */
data class NewOrderFlowSettings(
    val scanSamplesN: Int = 10,
    val orderSamplesY: Int = 5,
    val presenceThresholdX: Int = 2,
    val scanDurationA: Int = 5,
    val globalThreshold: Int = -75
) {
    companion object {
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("new_order_flow_settings", Context.MODE_PRIVATE)
    }
}
