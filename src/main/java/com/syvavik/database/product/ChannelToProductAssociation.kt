package com.syvavik.database.product

import androidx.room.Entity

/**
 * Which product sku a vending channel holds; only named by PantryServiceDatabase.
 */
@Entity(primaryKeys = ["channelId", "sku"])
data class ChannelToProductAssociation(val channelId: String, val sku: String)
