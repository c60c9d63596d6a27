/*
 * Inventory movement states, each with the Int code stored in the database.
 */
package com.syvavik.database.inventory

enum class Direction(val code: Int) {
    LOCKED_OUT(-2),
    OUT(-1),
    PENDING(0),
    IN(1),
    LOCKED_IN(2)
}
