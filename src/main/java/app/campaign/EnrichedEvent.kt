/*
 * Pairs an event name with a JSON object of its attributes.
 */
package app.campaign

import org.json.JSONObject

data class EnrichedEvent(
    val name: String,
    val attributes: JSONObject
)
