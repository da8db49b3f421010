/*
 * Dispatches method calls coming from the Flutter assessment list inside the dashboard. An
 * "assessmentClicked" call sets an AssessmentFlutterInitializer as CustomFlutterActivity's engine
 * configurator, shows the loader, launches that activity at the route given in the call and
 * records an analytics event. Other calls log a crash message, clear the session and restart the
 * app, hide the selected tab's loader, or hand back navigation to the activity. Unknown method
 * names fall through, and result is never answered on any path.
 */
package app.dashboard

import android.content.Intent
import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.activities.videoModule.answer_writing.CustomFlutterActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent
import logging.CrashLogger
import io.flutter.plugin.common.MethodCall as FlutterMethodCall
import io.flutter.plugin.common.MethodChannel

class AssessmentListMethodCallHandler(private val activity: MyDashboardActivity) :
    MethodChannel.MethodCallHandler {
    override fun onMethodCall(
        call: FlutterMethodCall,
        result: MethodChannel.Result
    ) {
        val args = call.arguments
        when (call.method) {
            "assessmentClicked" -> {
                // The arguments must be a map that has "app_route" and "click_action"; if either
                // key is missing, the !! throws.
                val data = args as MutableMap<String, Any>
                val route: String = data["app_route"]!!.toString()

                // Assigned before the activity is started; the initializer keeps this same map and
                // call and later sends the map to Dart.
                CustomFlutterActivity.engineConfigurator = AssessmentFlutterInitializer(activity, data, call)
                activity.showLoading(true)
                activity.startActivity(
                    Intent(activity, CustomFlutterActivity::class.java)
                        .putExtra("route", route)
                        .putExtra("background_mode", "opaque")
                        .putExtra("destroy_engine_with_activity", true)
                )
                val moEngageEvent = MoEngageEvent.AssessmentClicked(
                    screenName = "my_dashboard",
                    sourceScreen = "dashboard",
                    tabSelected = activity.courseTab,
                    courseId = activity.courseId,
                    courseName = activity.courseName,
                    languageId = activity.languageId,
                    courseStatus = activity.intent.getIntExtra("order_course_type", 0),
                    courseType = if (activity.isFreeCourse == 1) "free" else "paid",
                    isPaidUser = AppController.getInstance().getPreferences().prefs.getInt("key_user_paid_status", -1),
                    course_category = activity.courseFolder,
                    action = data["click_action"]!!.toString()
                )
                AnalyticsTracker.trackMoEngageEvent(moEngageEvent)
            }

            "crashLog" -> CrashLogger.getInstance().log(args as String?)
            "logout" -> {
                AppController.getInstance().getPreferences().clearSession()
                AppUtils.restartApp(activity.applicationContext)
            }

            "hideNativeLoader" -> activity.selectedTab?.binding?.loadingScreen?.hide()
            "onBackPressed" -> {
                activity.handleBackNavigation()
            }
        }
    }
}
