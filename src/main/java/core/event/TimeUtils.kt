package core.event

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /** The device's local date and time now, e.g. "2024-03-01T17:05:09". */
    fun currentLocalTime(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(Date())
}
