/*
 * Converts between the system clock, ISO date strings and epoch values, leaving all formatting and
 * parsing to DateParser.
 */
package core.utils

import java.util.Date

object DateUtils {

    fun currentIsoDateTime(): String {
        val time = System.currentTimeMillis()
        val date = Date().apply { this.time = time }
        return DateParser.format(date)
    }

    /**
     * Truncates rather than rounds, so 1999 ms after the epoch gives 1 second.
     */
    fun currentEpochSeconds(): Long {
        return System.currentTimeMillis() / 1000 // 👈 use Long division
    }

    /**
     * A missing trailing Z is appended first, so DateParser always receives a Z-suffixed string.
     */
    fun isoToEpochMillis(isoString: String): Long {
        val normalized =
            if (isoString.endsWith("Z")) {
                isoString
            } else {
                "${isoString}Z"
            }
        val date = DateParser.parse(normalized)
        return date.time
    }

    fun isoToEpochSeconds(isoString: String): Long {
        return isoToEpochMillis(isoString) / 1000
    }
}
