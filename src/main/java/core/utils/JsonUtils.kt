package core.utils

import logging.AppLogger
import org.json.JSONArray
import java.util.HashSet
import java.util.Locale

internal object JsonUtils {
    /**
     * This function converts a JSON array to a string set.
     *
     * @param jsonArray The JSON array to convert to a string set.
     * @param toUpperCase Whether to convert the elements to uppercase before adding them to the set.
     * @return The string set.
     */
    internal fun jsonArrayToStringSet(
        jsonArray: JSONArray?,
        toUpperCase: Boolean,
    ): HashSet<String> {
        val result = HashSet<String>()
        // Null input yields an empty mutable set, never null.
        if (jsonArray == null) return result

        try {
            val length = jsonArray.length()
            var i = 0
            while (i < length) {
                var item = jsonArray.getString(i)
                if (toUpperCase) {
                    // Locale.ROOT keeps casing independent of the device locale, e.g. the Turkish
                    // dotless i.
                    item = item.uppercase(Locale.ROOT)
                }

                // Blank items are dropped, and duplicates collapse into one entry.
                if (!item.isNullOrBlank()) {
                    result.add(item)
                }
                i++
            }
        } catch (error: Exception) {
            // On any error, the items added before it are still returned.
            AppLogger.SdkLogSink.print(1, error, message = JsonArrayToSetLog)
        }
        return result
    }

    /**
     * This function converts a set to a JSON array.
     *
     * @param set The set to convert to a JSON array.
     * @return The JSON array.
     */
    internal fun <T> setToJsonArray(set: Set<T>): JSONArray {
        val resultArray = JSONArray()
        // The set's iteration order decides the array order.
        for (it in set) {
            resultArray.put(it)
        }
        return resultArray
    }
}
