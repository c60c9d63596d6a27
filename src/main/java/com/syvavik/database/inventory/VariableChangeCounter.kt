/*
 * Counts events in hourly buckets keyed by the local time formatted as yyyyMMddHH, and totals the
 * buckets that count as recent. recordChange increments the bucket for the current hour.
 * getChangesInLastHour parses each key back to the start of its hour and compares it with the
 * present moment. Buckets are never removed, so the map grows by one entry for each hour that
 * records a change.
 */
package com.syvavik.database.inventory

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

class VariableChangeCounter {
    private val changesByHour: MutableMap<String, Int> = HashMap<String, Int>()

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private val hourFormat: ThreadLocal<SimpleDateFormat> =
        object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat("yyyyMMddHH")
            }
        }

    // Register a change
    fun recordChange() {
        val now: Calendar = Calendar.getInstance()
        val hourKey: String = hourFormat.get().format(now.time)

        if (changesByHour.containsKey(hourKey)) {
            val count: Int = changesByHour[hourKey]!!
            changesByHour[hourKey] = count + 1
        } else {
            changesByHour[hourKey] = 1
        }
    }

    // Get the number of changes in the last hour
    fun getChangesInLastHour(): Int {
        var count = 0

        // Parses the hourly bucket keys
        val formatter = SimpleDateFormat("yyyyMMddHH")
        
        for (entry in changesByHour.entries) {
            try {
                val hourKey = entry.key
                val changes = entry.value
                
                val hourDate: Calendar = Calendar.getInstance()
                hourDate.time = formatter.parse(hourKey)
                
                // Only buckets whose hour began under 60 minutes ago count. At 14:20 the 14:00
                // bucket counts, but the 13:00 bucket (80 minutes old) does not, so changes from
                // 13:20 to 13:59 are left out.
                if (hourDate.timeInMillis > Calendar.getInstance().timeInMillis - 60 * 60 * 1000) {
                    count += changes
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return count
    }
}
