/*
 * Wraps the DAO. add, update and remove run on an IO-dispatcher coroutine without waiting, while
 * the other calls go straight to the DAO on the caller's thread.
 */
package com.syvavik.database.request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UndeliveredRequestRepository(private val undeliveredRequestDAO: UndeliveredRequestDAO) {
    fun add(undeliveredRequest: UndeliveredRequest) {
        // Each call starts a new coroutine scope and returns at once, so the write finishes later
        // and the caller gets no result or exception from it.
        CoroutineScope(Dispatchers.IO).launch {
            undeliveredRequestDAO.add(undeliveredRequest)
        }
    }

    fun update(undeliveredRequest: UndeliveredRequest) {
        CoroutineScope(Dispatchers.IO).launch {
            undeliveredRequestDAO.update(undeliveredRequest)
        }
    }

    fun totalCount() = undeliveredRequestDAO.totalCount()

    fun get(id: Long) = undeliveredRequestDAO.get(id)

    fun remove(id: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            undeliveredRequestDAO.remove(id)
        }
    }

    fun getAllUndeliveredRequests() = undeliveredRequestDAO.getAllUndeliveredRequests()
}
