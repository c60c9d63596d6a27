/*
 * Room table keyed only by epc, so it holds at most one row per epc whatever its sessionId.
 */
package me.garrotor.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * RSSI defaults match InventoryV2Entity: best -999, worst 999.
 */
@Entity
data class NewScanSessionV2Entity(
    @PrimaryKey @ColumnInfo val epc: String,
    @ColumnInfo val sessionId: String,
    @ColumnInfo val rssiBest: Int = -999,
    @ColumnInfo val rssiWorst: Int = 999,
    @ColumnInfo val cyclesSeen: Int = 0
)
