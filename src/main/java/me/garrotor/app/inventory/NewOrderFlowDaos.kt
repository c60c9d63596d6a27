/*
 * Each function gets the shared PantryDatabase instance for the given context and returns one of
 * its DAOs, so callers need no database handle of their own.
 */
package me.garrotor.app.inventory

import android.content.Context
import me.garrotor.database.PantryDatabase
import me.garrotor.database.dao.InventoryV2Dao
import me.garrotor.database.dao.NewScanSessionV2Dao

fun getInventoryV2Dao(context: Context): InventoryV2Dao = PantryDatabase.getInstance(context).inventoryV2Dao()

fun getNewScanSessionV2Dao(context: Context): NewScanSessionV2Dao = PantryDatabase.getInstance(context).newScanSessionV2Dao()
