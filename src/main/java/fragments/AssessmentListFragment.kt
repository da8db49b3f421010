/*
 * Embeds the Flutter "/assessment_list" screen in a dashboard fragment, backed by one Flutter
 * engine kept in FlutterEngineCache under that same string. When hosted by MyDashboardActivity,
 * onCreate takes the cached engine, or creates, starts and caches a new one, and then stores an
 * "answer_writing" MethodChannel on the activity with AssessmentListMethodCallHandler as its
 * handler. It next adds a child FlutterFragment built with withCachedEngine on the same key, so
 * the engine has to be cached first. Every onResume pushes course, user, environment and token
 * values to Dart over that channel as "assessment_data".
 */
package fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caldanix.android.R
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.app.AppController
import app.core.getApiKey
import app.core.getEnvName
import io.flutter.embedding.engine.dart.DartExecutor
import app.dashboard.AssessmentListMethodCallHandler
import app.databinding2.AssessmentBinding
import app.databinding2.LoadingScreenBindingBase
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.android.RenderMode
import app.contentui.FeatureFlags as RemoteConfigManager
import java.util.HashMap

class AssessmentListFragment : Fragment() {

    /**
     * Guards onCreate so that a child FlutterFragment is added at most once per instance of this
     * fragment.
     */
    var flutterFragment: io.flutter.embedding.android.FlutterFragment? = null

    lateinit var binding: LoadingScreenBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            if (activity is MyDashboardActivity) {
                val dashboardActivity = activity as MyDashboardActivity

                val flutterEngine: io.flutter.embedding.engine.FlutterEngine?
                if (FlutterEngineCache.getInstance().contains("/assessment_list")) {
                    flutterEngine =
                        FlutterEngineCache.getInstance().get("/assessment_list")
                    flutterEngine?.navigationChannel
                        ?.setInitialRoute("/assessment_list")
                } else {
                    // The null and true arguments pass no extra Dart VM flags and register plugins
                    // automatically.
                    flutterEngine = io.flutter.embedding.engine.FlutterEngine(dashboardActivity, null, true)
                    flutterEngine.navigationChannel
                        .setInitialRoute("/assessment_list")
                    flutterEngine.dartExecutor
                        .executeDartEntrypoint(
                            DartExecutor.DartEntrypoint.createDefault(),
                            null
                        )
                    FlutterEngineCache.getInstance()
                        .put("/assessment_list", flutterEngine)
                }
                // Runs for both branches; on the new-engine branch it repeats the route set above.
                flutterEngine!!.navigationChannel
                    .setInitialRoute("/assessment_list")

                // Stored on the activity so that onResume can reach it; each onCreate replaces it
                // with a channel on the current engine.
                dashboardActivity.assessmentChannel =
                    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "answer_writing")

                dashboardActivity.assessmentChannel?.setMethodCallHandler(AssessmentListMethodCallHandler(dashboardActivity))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)
        if (flutterFragment == null) {
            val flutterFragment =
                io.flutter.embedding.android.FlutterFragment
                    .withCachedEngine("/assessment_list")
                    .apply {
                        // Texture mode draws Flutter into a TextureView, which composes with the
                        // surrounding views like a normal view.
                        renderMode(RenderMode.texture)
                        shouldAttachEngineToActivity(true)
                    }
                    .build()
            // The child is added before this fragment has a view; the child fragment manager
            // places it into assessmentFr once onCreateView returns. commitAllowingStateLoss lets
            // the add go through even after state has been saved.
            childFragmentManager.beginTransaction().add(R.id.assessmentFr, flutterFragment).commitAllowingStateLoss()
            this.flutterFragment = flutterFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = AssessmentBinding(inflater.inflate(R.layout.assessment_fra, container, false), null)

        binding.loadingScreen.hide()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (activity is MyDashboardActivity) {
            val dashboardActivity = activity as MyDashboardActivity

            val requestData: MutableMap<String, Any?> = HashMap()
            requestData["course_id"] = dashboardActivity.courseId
            requestData["language_id"] = dashboardActivity.languageId
            requestData["offline_course_id"] = dashboardActivity.offlineId
            // The remote config string must parse as an Int; a non-numeric value throws
            // NumberFormatException out of onResume.
            requestData["ans_max_length"] = RemoteConfigManager.remoteConfig
                .getString("assessment_ans_word_limit").toInt()
            requestData["user_name"] = AppController.getInstance().getPreferences().userFirstName
            requestData["user_image"] = AppController.getInstance().getPreferences().profilePicUrl
            requestData["environment"] = getEnvName()
            requestData["version_name"] = dashboardActivity.packageManager.getPackageInfo(dashboardActivity.packageName, 0).versionName.toString()
            requestData["Authorization"] = AppController.getInstance().getPreferences().apiToken
            requestData["app-version-code"] = 179.toString()
            requestData["admin_token"] = getApiKey()
            requestData["on_back_pressed"] = "0"

            // Passing null as the callback means any reply from Dart is ignored; the channel must
            // already have been set in onCreate.
            dashboardActivity.assessmentChannel!!.invokeMethod(
                "assessment_data",
                requestData, null
            )

        }

        if (activity is MyDashboardActivity && (activity as MyDashboardActivity).assessmentChannel != null) {
            Log.d("assessment_list", "native native MyDashboard onResume called 111111")
        }

        if (activity is MyDashboardActivity) {
            (activity as MyDashboardActivity).loadingView?.hide()
        }
    }

}
