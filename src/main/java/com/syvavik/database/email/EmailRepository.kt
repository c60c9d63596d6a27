/*
 * Wraps EmailDao so writes run in the background while reads block the caller until the query
 * returns.
 */
package com.syvavik.database.email

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class EmailRepository(private val emailDao: EmailDao) {

    fun insertOrUpdateEmail(uid: String, email: String) {
        // Each call starts a new IO coroutine and returns before the row is written, so an
        // immediate read may not see it.
        with(CoroutineScope(Dispatchers.IO)) {
            launch {
                emailDao.insertOrUpdate(
                    EmailEntity(uid, email)
                )
            }
        }
    }

    /**
     * Blocks the calling thread until the query finishes on the Default dispatcher.
     */
    fun getEmailByTransaction(uid: String): String? = runBlocking(Dispatchers.Default) {
        emailDao.getEmailByTransaction(uid)
    }
}
