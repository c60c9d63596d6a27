/*
 * Room access to the managersdata table. The email and username lookups return one matching row,
 * or null if none matches. clearAndInsert deletes every row and then reinserts a given list inside
 * one transaction.
 */
package com.syvavik.database.manager

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ManagerDataDao {

    @Query("SELECT * FROM managersdata")
    fun getAllManagers(): List<ManagerDataEntity?>

    /**
     * Rows whose email key already exists are skipped, not overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(users: Set<ManagerDataEntity >?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateManager(managerDataEntity: ManagerDataEntity )

    @Query("SELECT * FROM managersdata WHERE email = :email LIMIT 1")
    fun getManagerDataByEmail(email: String?): ManagerDataEntity?

    @Query("SELECT * FROM managersdata WHERE username = :username LIMIT 1")
    fun getManagerDataByUsername(username: String?): ManagerDataEntity?

    @Query("DELETE FROM managersdata")
    fun deleteAllManagers()

    @Transaction
    fun clearAndInsert(managersData: List<ManagerDataEntity?>?) {
        // A null list leaves the table untouched, and an empty list only empties it.
        managersData?.let {
            deleteAllManagers()
            for (data in managersData)
                // A later entry with the same email replaces an earlier one.
                insertOrUpdateManager(data!!)
        }
    }
}
