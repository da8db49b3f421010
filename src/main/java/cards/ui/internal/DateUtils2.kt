/*
 * Formats an epoch-millisecond time with the configured time pattern. If building or applying that
 * formatter throws, for example on an invalid pattern, it falls back to "MMM dd, hh:mm a".
 */
package cards.ui.internal

import com.moengage.core.internal.model.SdkInstance
import logging.AppLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DateUtils2 {

    fun formatTime(sdkInstance: SdkInstance, synchronisationTime: Long): String {
        return try {
            SimpleDateFormat(sdkInstance.configuration.dateTimeFormatter.timeFormat, Locale.getDefault())
                .format(Date(synchronisationTime))
        } catch (e: Exception) {
            AppLogger.print(1, e) { "$TAG getTime()" }
            SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault()).format(Date(synchronisationTime))
        }
    }

    private const val TAG = "CardsUI_2.2.0_Utils"
}
