/*
 * Storage operations for undelivered requests: insert, update, count, list all, observe one by id
 * as LiveData, and delete by id.
 */
package com.syvavik.database.request

import androidx.lifecycle.LiveData

interface UndeliveredRequestDAO {
    fun add(undeliveredRequest: UndeliveredRequest)

    fun update(undeliveredRequest: UndeliveredRequest)

    fun totalCount(): Long

    fun getAllUndeliveredRequests(): MutableList<UndeliveredRequest>

    fun get(id: Long): LiveData<UndeliveredRequest>

    fun remove(id: Long)
}
