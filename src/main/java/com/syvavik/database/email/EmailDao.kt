/*
 * Room DAO keeping one email per uid in email_table; inserting an existing uid replaces its row,
 * and lookup returns null when absent.
 */
package com.syvavik.database.email

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EmailDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(email: EmailEntity)

    @Query("SELECT email FROM email_table WHERE uid = :uid")
    fun getEmailByTransaction(uid: String): String?
}
