/*
 * Builds the data an assessment screen in Flutter needs and sends it over a new method channel,
 * then records an assessment-click analytics event. It runs when called with a FlutterEngine. It
 * replaces the activity's channel, fills the caller's map with user, environment and auth values,
 * and sends it as "assessment_data". It then attaches a VideoChannelHandler and tracks the event.
 * The caller's map is changed in place, so it keeps these keys afterwards.
 */
package app.course

import app.analytics.AnalyticsTracker
import app.core.getApiKey
import app.core.getEnvName
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent

class AssessmentClickLogger(
    private val activity: CourseVideoActivity,
    private val eventParams: HashMap<String,String?>,
    private val origin: String
) : Function1<Any, Any?> {

    override fun invoke(input: Any): Any? {
        // The cast throws ClassCastException if the untyped argument is not a FlutterEngine.
        val flutterEngine = input as io.flutter.embedding.engine.FlutterEngine
        // Clearing the handler before dropping the reference stops the previous channel from still
        // routing Dart calls to the activity.
        activity.methodChannel?.setMethodCallHandler(null)
        activity.methodChannel = null
        activity.methodChannel = io.flutter.plugin.common.MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "answer_writing"
        )
        // These entries overwrite any values the caller's map already holds under the same keys.
        eventParams["user_name"] =
            AppController.getInstance().preferences.userFirstName
        eventParams["user_image"] =
            AppController.getInstance().preferences.profilePicUrl
        eventParams["environment"] = getEnvName()
        eventParams["version_name"] =
            activity.packageManager
                .getPackageInfo(activity.packageName, 0).versionName
                .toString()
        eventParams["Authorization"] =
            AppController.getInstance().preferences.apiToken
        eventParams["app-version-code"] = 179.toString()
        eventParams["admin_token"] = getApiKey()

        // The reply callback is null, so no result from Dart is read.
        activity.methodChannel?.invokeMethod(
            "assessment_data", eventParams, null
        )

        // The handler is set only after the send, so calls Dart makes back on this channel reach
        // VideoChannelHandler.
        activity.methodChannel?.setMethodCallHandler(VideoChannelHandler(activity))
        // Any exception while building or tracking the event is caught, so the channel setup above
        // stands and the method still returns null.
        try{
            AnalyticsTracker.trackMoEngageEvent(
                MoEngageEvent.AssessmentClicked(
                    "player_screen",
                    "video_screen",
                    activity.lastTab,
                    activity.courseId,
                    activity.courseName,
                    activity.languageId,
                    activity.intent.getIntExtra("order_course_type", 0),
                    if (activity.isFreeCourse == 1) "free" else "paid",
                    AppController.getInstance().preferences.sharedPreferences.getInt("key_user_paid_status", -1),
                    activity.courseFolder,
                    origin
                )
            )
        }
        catch (e: Exception) {}
        return null
    }

}
