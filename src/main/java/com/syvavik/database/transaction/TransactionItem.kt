package com.syvavik.database.transaction

/**
 * The name PantryServiceDatabase gives the transactions entity.
 */
typealias TransactionItem = TransactionItemEntity
