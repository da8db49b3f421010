/*
 * Stores named attribute values in a map and forwards each stored one to the notifier.
 */
package app.attributes

import app.state.EventProperties

class AttributeStore {
    val attributes = HashMap<String, Any>()
    internal val notifier = EventProperties()

    fun putAttribute(value: Any?, attributeName: String) {
        // Blank names and null values are ignored.
        if (attributeName.isNotBlank() && value != null) {
            attributes[attributeName] = value
            notifier.addAttribute(value, attributeName)
        }
    }
}
