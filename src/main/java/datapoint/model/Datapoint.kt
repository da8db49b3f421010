/*
 * Holds an event name and its properties, tagged with the instance meta they belong to.
 */
package datapoint.model

import com.moengage.core.internal.model.InstanceMeta
import app.state.EventProperties

data class Datapoint(
    val instanceMeta: InstanceMeta,
    val eventName: String,
    val properties: EventProperties,
)
