package app.tracking

import org.json.JSONObject

/**
 * Collects an event's attributes: plain values in generalAttributes, the timestamp and location
 * arrays in customAttributes.
 */
internal class EventAttributesBuilder {
    val generalAttributes = JSONObject()
    val customAttributes = JSONObject()
    var isTrackableEvent = true

    /** Lists and maps become JSON arrays and objects. */
    fun putAttribute(value: Any, attributeName: String) {
        generalAttributes.put(attributeName, JSONObject.wrap(value))
    }
}
