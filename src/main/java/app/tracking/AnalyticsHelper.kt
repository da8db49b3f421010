package app.tracking

import android.content.Context
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.model.AppStatus

/** The app's calls into the SDK's user and install tracking, queued on the instance's tasks. */
object AnalyticsHelper {

    /** Sets [value] as the user attribute [name] on the default instance; null values are dropped. */
    fun setUserAttribute(context: Context, value: Any?, name: String) {
        val sdkInstance = SdkInstanceManager.defaultInstance ?: return
        if (value == null || name.isBlank()) return
        sdkInstance.taskHandler.submit(Job("SET_USER_ATTRIBUTE", false) {
            sdkInstance.trackedData.userAttributes[name] = value
        })
    }

    fun setUniqueId(context: Context, uniqueId: String, sdkInstance: SdkInstance) {
        if (uniqueId.isBlank()) return
        sdkInstance.taskHandler.submit(Job("SET_UNIQUE_ID", false) {
            sdkInstance.trackedData.userAttributes["USER_ATTRIBUTE_UNIQUE_ID"] = uniqueId
        })
    }

    /** Tracks the app's install or update as its own event. */
    fun track(context: Context, appStatus: AppStatus, sdkInstance: SdkInstance) {
        sdkInstance.taskHandler.submit(
            Job("TRACK_EVENT", false, TrackEventTask(context, emptyMap(), sdkInstance, appStatus.name))
        )
    }
}
