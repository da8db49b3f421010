package app.tracking

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.TrackedEvent

/**
 * Tracks one event with its attributes on the SDK instance, on the instance's task thread; the
 * attributes are copied when the task is made, as a caller may add to its store and send it again.
 */
class TrackEventTask(
    private val context: Context,
    attributes: Map<String, Any?>,
    private val sdkInstance: SdkInstance,
    private val eventName: String
) : Runnable {
    private val attributes: Map<String, Any?> = HashMap(attributes)

    override fun run() {
        if (!sdkInstance.remoteConfig.isAppEnabled || eventName.isBlank() ||
            sdkInstance.remoteConfig.dataTrackingConfig.blackListedEvents.contains(eventName)
        ) {
            sdkInstance.logger.log(2) { "TrackEventTask run() : $eventName not tracked" }
            return
        }
        sdkInstance.trackedData.events.add(TrackedEvent(eventName, attributes))
        sdkInstance.logger.log { "TrackEventTask run() : tracked $eventName" }
    }
}
