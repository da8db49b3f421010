/*
 * Collects event attributes of mixed types and turns them into the JSON payload for a tracked
 * event. Callers fill the maps with addAttribute and addDateAttribute, then call buildPayload.
 * buildPayload sorts each general attribute by type: dates and locations move into their own maps,
 * JSON values become lists or maps, and other supported values go to an EventAttributesBuilder.
 * Dates and locations are then appended as arrays to the custom attributes, and the result is
 * wrapped with timing and trackability fields. Because buildPayload writes into locationAttributes
 * and dateAttributes, these maps are shared state between the add methods and the build.
 */
package app.state

import android.location.Location
import app.tracking.AttributeTimestampErrorMessage
import app.tracking.EventAttributesBuilder
import app.tracking.LocationAttributeErrorMessage
import core.event.TimeUtils
import core.utils.DateParser
import core.utils.JsonAttributeConverter
import geo.GeoLocation
import logging.AppLogger as Logger
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

internal class EventProperties {
         /**
          * Raw values by name. Types are checked only in buildPayload, so unsupported values stay
          * here until they are dropped there.
          */
         val attributes: MutableMap<String, Any?> = mutableMapOf()
         val locationAttributes: MutableMap<String, GeoLocation> = mutableMapOf()
         /**
          * Filled both by addDateAttribute and by Date values moved over in buildPayload, so a
          * Date added through addAttribute under the same name replaces the parsed one.
          */
         val dateAttributes: MutableMap<String, Date> = mutableMapOf()
         /**
          * When false, buildPayload clears the builder's trackable flag, which adds N_I_E = 1 to
          * the payload.
          */
         var isTrackable: Boolean = true

        fun addAttribute(attributeValue: Any?, attributeName: String) {
        try {
            // Null values and blank names are dropped silently, and a repeated name replaces the
            // earlier value.
            if (attributeValue != null && attributeName.isNotBlank()) {
                attributes[attributeName] = attributeValue
            }
        } catch (e: Throwable) {
            Logger.print(
                 1,
                e,
                message = { "Core_Properties addAttribute() : " }
            )
        }
    }

         /**
          * Unlike addAttribute this has no try/catch, so anything DateParser.parse throws reaches
          * the caller.
          */
         fun addDateAttribute(attributeName: String, attributeValue: String) {
        if (attributeName.isBlank()) {
            return
        }
        val date: Date = DateParser.parse(attributeValue)
        dateAttributes[attributeName] = date
    }

     fun buildPayload(): JSONObject {
        val eventAttributesBuilder = EventAttributesBuilder()
        attributes.forEach {
            val attributeName = it.key
            val attributeValue = it.value
            try {
                Logger.print(
                    message = { "Core_Properties processObjectAttribute() : Will process: $attributeName : $attributeValue" }
                )
                // Any other type is logged and skipped, including a null put straight into the
                // public map, so the !! below never sees null.
                if (attributeValue !is String && attributeValue !is Int && attributeValue !is Long &&
                        attributeValue !is Double && attributeValue !is Float && attributeValue !is Boolean &&
                        attributeValue !is Date && attributeValue !is GeoLocation && attributeValue !is JSONArray &&
                        attributeValue !is JSONObject && attributeValue !is Location
                        ) {
                    Logger.print(
                        1,
                        message = { "Core_Properties processObjectAttribute() : Passed datatype for $attributeName isn't supported." }
                    )
                    return@forEach
                }

                if (attributeValue is GeoLocation) {
                    locationAttributes[attributeName] = attributeValue
                } else if (attributeValue is Location) {
                    // Only latitude and longitude are kept from an Android Location.
                    locationAttributes[attributeName] =
                        GeoLocation(attributeValue.latitude, attributeValue.longitude)
                } else if (attributeValue is Date) {
                    dateAttributes[attributeName] = attributeValue
                } else if (attributeValue is JSONArray) {
                    val list = JsonAttributeConverter.jsonArrayToList(attributeValue)
                    eventAttributesBuilder.putAttribute(list, attributeName)
                } else if (attributeValue is JSONObject) {
                    val m = JsonAttributeConverter.jsonObjectToMap(attributeValue)
                    eventAttributesBuilder.putAttribute(m, attributeName)
                } else {
                    eventAttributesBuilder.putAttribute(attributeValue!!, attributeName)
                }
            } catch (e: Throwable) {
                Logger.print(
                     1,
                    e,
                    message = { "Core_Properties processObjectAttribute() : " }
            )
            }
        }
        val eventAttribs = eventAttributesBuilder.customAttributes
        dateAttributes.forEach {
            val key = it.key
            val value = it.value
            try {
                // All dates share one "timestamp" array, so a date named "dob" with time 1000 adds
                // {"dob":1000}. If the key holds a non-array, getJSONArray throws and only that
                // entry is lost.
                val timestampArray = if (eventAttribs.has("timestamp")) {
                    eventAttribs.getJSONArray("timestamp")
                } else {
                    JSONArray()
                }
                val tsObject = JSONObject()
                tsObject.put(key.trim().toString(), value.time)
                timestampArray.put(tsObject)
                eventAttribs.put(
                    "timestamp", timestampArray
                )
            } catch (e: Throwable) {
                Logger.print(
                     1,
                    e,
                    message = AttributeTimestampErrorMessage(
                        eventAttributesBuilder
                    )
                )
            }
        }

       locationAttributes.forEach {
            val key = it.key
            val value = it.value
            try {
                val locationArray = if (eventAttribs.has("location")) {
                    eventAttribs.getJSONArray("location")
                } else {
                    JSONArray()
                }
                val locationObject = JSONObject()
                // Each location becomes a "latitude,longitude" string in the shared "location"
                // array, for example 12.5 and 77.0 give "12.5,77.0".
                locationObject.put(
                    key.trim().toString(), value.latitude.toString() + "," + value.longitude
                )
                locationArray.put(locationObject)
                eventAttribs.put("location", locationArray)
            } catch (e: Throwable) {
                Logger.print(
                     1,
                    e,
                    message = LocationAttributeErrorMessage(
                        eventAttributesBuilder
                    )
                )
            }
        }

        if (!isTrackable) {
            eventAttributesBuilder.isTrackableEvent = false
        }

        // Both attribute sets are stored as JSON text. EVENT_ATTRS holds the general attributes
        // and EVENT_ATTRS_CUST the custom ones. When there are no general attributes and no custom
        // ones, EVENT_ATTRS is set to "{}".
        val mutableJson = JSONObject()
        val inBuiltAttribs = eventAttributesBuilder.generalAttributes
        var shouldUpdateInAppEventAttrs = false
        if (inBuiltAttribs.length() > 0) {
            mutableJson.put("EVENT_ATTRS", inBuiltAttribs.toString())
        } else {
            shouldUpdateInAppEventAttrs = true
        }
        if (eventAttribs.length() > 0) {
            mutableJson.put("EVENT_ATTRS_CUST", eventAttribs.toString())
        } else if (shouldUpdateInAppEventAttrs) {
            mutableJson.put("EVENT_ATTRS", JSONObject().toString())
        }
        // Both times are taken when the payload is built, not when the attributes were added.
        mutableJson.put("EVENT_G_TIME", System.currentTimeMillis().toString())
            .put("EVENT_L_TIME", TimeUtils.currentLocalTime())
        if (!eventAttributesBuilder.isTrackableEvent) {
            mutableJson.put("N_I_E", 1)
        }

        return mutableJson
    }
}
