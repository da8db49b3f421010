/*
 * Configures a newly created Flutter engine for the assessment screen. It replaces the activity's
 * pending method channel with a new "answer_writing" channel and adds session, environment and
 * app-version fields to the map that came from Flutter. It then sends that map to Dart as
 * "assessment_data", and only after that installs a DashboardMethodCallHandler to receive calls
 * from Dart.
 */
package app.dashboard

import app.core.getApiKey
import app.core.getEnvName
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.app.AppController
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall as FlutterMethodCall
import io.flutter.plugin.common.MethodChannel

class AssessmentFlutterInitializer(
    private val activity: MyDashboardActivity,
    private val data: MutableMap<String, Any>,
    private val call: FlutterMethodCall
) : (FlutterEngine) -> Unit {
    override fun invoke(engine: FlutterEngine) {
        // Clearing the earlier channel's handler first stops a previous engine's channel from
        // still delivering calls to a handler.
        activity.pendingChannel?.setMethodCallHandler(null)
        activity.pendingChannel = null
        val flutterPlatform =
            MethodChannel(engine.dartExecutor.binaryMessenger, "answer_writing")
        activity.pendingChannel = flutterPlatform
        data.putAll(
            mapOf(
                "user_name" to AppController.getInstance().getPreferences().userFirstName,
                "user_image" to AppController.getInstance().getPreferences().profilePicUrl,
                "environment" to getEnvName(),
                "version_name" to activity.packageManager.getPackageInfo(
                    activity.packageName, 0
                ).versionName.toString(),
                "Authorization" to AppController.getInstance().getPreferences().apiToken,
                "app-version-code" to 179.toString(),
                "admin_token" to getApiKey()
            )
        )
        flutterPlatform.invokeMethod("assessment_data", data)
        activity.pendingChannel?.setMethodCallHandler(DashboardMethodCallHandler(activity, call))
    }
}
