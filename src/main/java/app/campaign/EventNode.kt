package app.campaign

import org.json.JSONObject

/**
 * Class to represent the event in Campaign in tree of node
 * EventName -> name of the Event
 * EventType -> Type of the Event
 * nextNodes -> Set of Nodes child of this Event
 */
data class EventNode(
    val eventName: String,
    val eventAttribute: JSONObject?,
    val eventType: EventType,
    val nodeType: ConditionType,
    var hasNodeMatched: Boolean,
    val nextNodes: Set<EventNode>
)
