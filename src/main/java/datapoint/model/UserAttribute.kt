/*
 * Describes one user attribute, with its name, value and type, for an SDK instance.
 */
package datapoint.model

import com.moengage.core.internal.model.InstanceMeta

data class UserAttribute(
    val instanceMeta: InstanceMeta,
    val name: String,
    val value: Any,
    val type: AttributeType,
)
