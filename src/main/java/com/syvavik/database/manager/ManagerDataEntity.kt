/*
 * One manager row, keyed by email; a null permissions value is stored as a null column through the
 * converter.
 */
package com.syvavik.database.manager

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
        tableName = "managersdata"
)
data class ManagerDataEntity (
        @PrimaryKey
        val email: String,
        val username: String,
        val password : String,
        val firstName: String,
        val lastName : String,
        val permissions: ManagerDataPermissions?
)
