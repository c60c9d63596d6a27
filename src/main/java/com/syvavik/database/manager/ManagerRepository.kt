/*
 * Wraps the DAO. Reads block the calling thread while running on the IO dispatcher, and
 * clearAndInsert runs in a detached IO coroutine. Single and bulk inserts go through a merge step
 * that first looks up the stored row by email and may widen its permissions to ALL.
 */
package com.syvavik.database.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ManagerRepository( private val managerDataDao: ManagerDataDao) {

    fun getAllManagers(): List<ManagerDataEntity?> {
        return runBlocking(Dispatchers.IO) { managerDataDao.getAllManagers() }
    }

    /**
     * Each user is merged one by one on the caller's thread, with no enclosing transaction;
     * existing emails are replaced, unlike the DAO's IGNORE insert.
     */
    fun insertAll(users: Set<ManagerDataEntity>) {
        users.forEach { user ->
            handlePermissionsAndInsertOrUpdate(user)
        }
    }

    fun insertOrUpdate(managerDataEntity: ManagerDataEntity) {
        handlePermissionsAndInsertOrUpdate(managerDataEntity)
    }

    fun getManagerDataByEmail(email: String): ManagerDataEntity? {
        return runBlocking(Dispatchers.IO) { managerDataDao.getManagerDataByEmail(email) }
    }

    fun getManagerDataByUsername(username: String): ManagerDataEntity? {
        return runBlocking(Dispatchers.IO) { managerDataDao.getManagerDataByUsername(username) }
    }

    fun clearAndInsert(data: Iterable<ManagerDataEntity>) {
        // The launched job is not kept, so callers cannot wait for or cancel it, and a read made
        // right after may still see the old rows.
        CoroutineScope(Dispatchers.IO).launch {
            val formattedData = data.map { entity ->
                ManagerDataEntity(
                    email = entity.email,
                    username = entity.username,
                    password = entity.password,
                    firstName = entity.firstName,
                    lastName = entity.lastName,
                    permissions = entity.permissions
                )
            }
            managerDataDao.clearAndInsert(formattedData)
        }
    }

    private fun handlePermissionsAndInsertOrUpdate(managerDataEntity: ManagerDataEntity) {
        val existingUser = managerDataDao.getManagerDataByEmail(managerDataEntity.email)
        val permissions = existingUser?.permissions

        // A new email is inserted as given, whatever its permissions.
        if(existingUser == null) {
            managerDataDao.insertOrUpdateManager(managerDataEntity)
            return
        }

        // A stored limited permission combined with a different limited one is widened to ALL.
        if(permissions != null
            && permissions != ManagerDataPermissions.ALL
            && permissions != ManagerDataPermissions.NONE
            && managerDataEntity.permissions != null
            && managerDataEntity.permissions != ManagerDataPermissions.NONE
            && permissions != managerDataEntity.permissions) {
            // Example: stored RESTOCK plus incoming KIOSKACCESS is saved as ALL, while incoming
            // RESTOCK, NONE or null falls through and is written unchanged.
            managerDataDao.insertOrUpdateManager(
                ManagerDataEntity(
                    email = managerDataEntity.email,
                    username = managerDataEntity.username,
                    password = managerDataEntity.password,
                    firstName = managerDataEntity.firstName,
                    lastName = managerDataEntity.lastName,
                    permissions = ManagerDataPermissions.ALL)
            )
            return
        }
        // The incoming row replaces the stored one entirely, so a stored ALL can be lowered to
        // NONE and all other fields are overwritten.
        managerDataDao.insertOrUpdateManager(managerDataEntity)
    }
}
