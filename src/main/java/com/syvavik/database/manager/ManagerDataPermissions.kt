/*
 * Permission levels stored as their lowercase strings; fromValue maps a string back and falls back
 * to NONE for unknown values.
 */
package com.syvavik.database.manager

enum class ManagerDataPermissions(private val type: String) {
    NONE("none"),
    ALL("all"),
    KIOSKACCESS("kioskaccess"),
    RESTOCK("restock");

    override fun toString(): String {
        return type
    }

    companion object {
        fun fromValue(type: String): ManagerDataPermissions {
            for (`val` in values()) {
                if (type == `val`.type) return `val`
            }
            return NONE
        }
    }
}
