/*
 * Builds the single Room database file "ps-database" from the given context and exposes it.
 */
package com.syvavik.database

import android.content.Context
import androidx.room.Room

class AppDatabase(appContext: Context) {

    val psDatabase: PantryServiceDatabase =
        Room.databaseBuilder(appContext, PantryServiceDatabase::class.java, "ps-database").build()
}
