/*
 * Holds one request that could not be delivered: its category, payload, response code, failure
 * time and retry count. The category is stored as a string and read back through the nested enum.
 * The nested builder either creates a new record or copies an existing one through newBuilder, so
 * single fields can be changed before build.
 */
package com.syvavik.database.request

data class UndeliveredRequest(
        val id: Long = 0L,
        val type: String,
        val body: String,
        val responseCode: Int,
        val failTime: Long,
        val retryCount: Int
) {
    enum class Type {
        UPDATE_ITEM,
        INVENTORY,
        KIOSK_STATUS,
        MANAGER_DATA,
        LOG,
        PAYMENT_MESSAGE
    }

    /**
     * valueOf throws IllegalArgumentException when type does not exactly match one of the constant
     * names.
     */
    val typeEnum get() = Type.valueOf(type)

    fun newBuilder() = Builder(this)

    companion object {
        // New records start with id -1 and retryCount 1, but type and body must still be set
        // before build.
        fun builder() = Builder()
                .setId(-1L)
                .setRetryCount(1)
    }

    class Builder {

        private var id = 0L
        /**
         * type and body have no default, so calling build before setting both throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var type: String
        private lateinit var body: String
        private var responseCode = 0
        private var failTime = 0L
        private var retryCount = 0

        constructor()

        constructor(undeliveredRequest: UndeliveredRequest) {
            id = undeliveredRequest.id
            type = undeliveredRequest.type
            body = undeliveredRequest.body
            responseCode = undeliveredRequest.responseCode
            failTime = undeliveredRequest.failTime
            retryCount = undeliveredRequest.retryCount
        }

        fun setId(newId: Long): Builder {
            this.id = newId
            return this
        }

        fun setType(newType: String): Builder {
            this.type = newType
            return this
        }

        fun setBody(newBody: String): Builder {
            this.body = newBody
            return this
        }

        fun setResponseCode(newResponseCode: Int): Builder {
            this.responseCode = newResponseCode
            return this
        }

        fun setFailTime(newFailTime: Long): Builder {
            this.failTime = newFailTime
            return this
        }

        fun setRetryCount(newRetryCount: Int): Builder {
            this.retryCount = newRetryCount
            return this
        }

        fun setType(newTypeEnum: Type): Builder {
            // Type does not override toString, so this stores the constant name and typeEnum reads
            // it back unchanged.
            this.type = newTypeEnum.toString()
            return this
        }

        fun build(): UndeliveredRequest {
            return UndeliveredRequest(
                    this.id,
                    this.type,
                    this.body,
                    this.responseCode,
                    this.failTime,
                    this.retryCount
            )
        }
    }
}
