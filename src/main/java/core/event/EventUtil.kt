/*
 * Builds a flat attribute object from an event's stored attributes. The EVENT_ATTRS JSON string is
 * parsed as the base. Every epoch-millisecond value in the EVENT_ATTRS_CUST timestamp array is
 * then added as a GMT date string under its own key, replacing any base value with the same key.
 */
package core.event

import logging.AppLogger as Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

object EventUtil {

   /**
    * Both attribute fields are read as JSON strings, not nested objects. On JSONException the
    * partly built result is returned, which may be empty; the input object is only read, never
    * modified.
    */
   fun transformEventAttributes(eventAttributes: JSONObject): JSONObject {
        var currentAttrJson = JSONObject()
        try {
            if (eventAttributes.has("EVENT_ATTRS")) {
                val attributes = eventAttributes.getString("EVENT_ATTRS")
                currentAttrJson = JSONObject(attributes)
            }
            if (eventAttributes.has("EVENT_ATTRS_CUST")) {
                val userAttributes = eventAttributes.getString("EVENT_ATTRS_CUST")
                val userAttrJson = JSONObject(userAttributes)
                if (userAttrJson.has("timestamp")) {
                    val timeStampJsonArray = userAttrJson.getJSONArray("timestamp")
                    val iterator = timeStampJsonArray.length()
                    for (i in 0 until iterator) {
                        val timestampJson = timeStampJsonArray.getJSONObject(i)
                        // each value is epoch millis, stored back as a GMT date string
                        for (key in timestampJson.keys()) {
                            val date = Date()
                            date.time = timestampJson.getLong(key)
                            // For example, a value of 0 becomes "1970-01-01T00:00:00", and
                            // milliseconds are dropped by this pattern.
                            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                            sdf.timeZone = TimeZone.getTimeZone("GMT")
                            currentAttrJson.put(key, sdf.format(date))
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            Logger.print(1, e) { "${TAG}transformEventAttributesForEvaluationPackage() : " }
        }
        return currentAttrJson
    }

    private const val TAG = "Core_EventUtil "
}
