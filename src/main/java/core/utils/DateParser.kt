/*
 * format always writes the millisecond form. parse tries the patterns from most to least precise
 * and returns the first that consumes the whole text. Each call builds a fresh, non-lenient UTC
 * formatter, so no SimpleDateFormat is shared between threads.
 */
package core.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** ISO-8601 dates in UTC ("2024-03-01T11:35:09.000Z"). */
object DateParser {
    private const val FULL = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private val PATTERNS = arrayOf(FULL, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm'Z'", "yyyy-MM-dd")

    private fun formatter(pattern: String) =
        SimpleDateFormat(pattern, Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            isLenient = false
        }

    fun format(date: Date): String = formatter(FULL).format(date)

    /** Throws ParseException when the text matches none of the ISO forms. */
    fun parse(text: String): Date {
        for (pattern in PATTERNS) {
            val position = java.text.ParsePosition(0)
            val date = formatter(pattern).parse(text, position)
            // Requiring the end index rejects a match that leaves trailing text.
            if (date != null && position.index == text.length) return date
        }
        throw ParseException("Not an ISO-8601 date: $text", 0)
    }
}
