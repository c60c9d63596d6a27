/*
 * Room table with one row per epc, storing signal strength extremes, cycle counts, a threshold, a
 * restock id and an optional out id.
 */
package me.garrotor.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * epc alone is the primary key; rssiBest starts at -999 and rssiWorst at 999.
 */
@Entity
data class InventoryV2Entity(
    @PrimaryKey @ColumnInfo val epc: String,
    @ColumnInfo val rssiBest: Int = -999,
    @ColumnInfo val rssiWorst: Int = 999,
    @ColumnInfo val created: Long = 0,
    @ColumnInfo val cyclesSeen: Int = 0,
    @ColumnInfo val totCycles: Int = 0,
    @ColumnInfo val threshold: Int = 0,
    @ColumnInfo val restockId: String = "",
    @ColumnInfo val outId: String? = null
)
