/*
 * Row of email_table mapping a unique uid to one email address.
 */
package com.syvavik.database.email

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "email_table")
data class EmailEntity(@PrimaryKey val uid: String, val email: String)
