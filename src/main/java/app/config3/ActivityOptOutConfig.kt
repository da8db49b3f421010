/*
 * Holds an optional set of opt-out activity classes and uses a custom serializer. It derives an
 * ordered name set from those classes followed by ByteReader's defaults.
 */
package app.config3

import app.serialization.ActivityOptOutConfigSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ActivityOptOutConfigSerializer::class)
class ActivityOptOutConfig(
    val optOutActivities: Set<Class<*>>?
) {

    companion object {
        fun defaultConfig() =
            ActivityOptOutConfig(
                CallbackType.defaultOptOutActivities
            )
    }

    /**
     * Configured names come first, then defaults; a duplicate name is kept once, and a null set
     * adds nothing.
     */
    val activityNames = LinkedHashSet<String>().apply {
        optOutActivities?.forEach { add(it.name) }
        addAll(ByteReader.defaultActivityNames)
    }

    val isOptOutEnabled = false

    override fun toString(): String {
        return "(optOutActivities=$optOutActivities, activityNames=$activityNames)"
    }
}
