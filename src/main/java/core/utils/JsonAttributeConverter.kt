/*
 * Walks values recursively: JSONArray becomes a List, JSONObject becomes a LinkedHashMap in the
 * object's key order, and JSONObject.NULL becomes a real null. Strings, numbers and booleans are
 * passed through unchanged.
 */
package core.utils

import org.json.JSONArray
import org.json.JSONObject

/** Turns JSON values into plain lists and maps, nested values included. */
object JsonAttributeConverter {

    fun jsonArrayToList(array: JSONArray): List<Any?> =
        (0 until array.length()).map { convert(array.opt(it)) }

    fun jsonObjectToMap(json: JSONObject): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        for (key in json.keys()) map[key] = convert(json.opt(key))
        return map
    }

    private fun convert(value: Any?): Any? = when (value) {
        is JSONArray -> jsonArrayToList(value)
        is JSONObject -> jsonObjectToMap(value)
        JSONObject.NULL -> null
        else -> value
    }
}
