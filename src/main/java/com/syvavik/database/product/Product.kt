/*
 * Rounds a nullable calorie value to an Int, giving null when it is absent or above 9000.
 */
package com.syvavik.database.product

const val MAX_VALID_CALORIES = 9000

fun getValidCalories(calories: Double?): Int? =
    calories?.let {
        if (it <= MAX_VALID_CALORIES) {
            Math.round(it).toInt()
        } else {
            null
        }
    }
