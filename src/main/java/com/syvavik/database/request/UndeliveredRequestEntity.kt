package com.syvavik.database.request

/**
 * The name PantryServiceDatabase gives the undelivered_requests entity: its rows are UndeliveredRequest.
 */
typealias UndeliveredRequestEntity = UndeliveredRequest
