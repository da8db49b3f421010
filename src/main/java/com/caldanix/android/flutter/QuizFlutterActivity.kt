/*
 * Shows a quiz in a Flutter activity whose launch data travel through a static map rather than the
 * intent. launchQuiz clears the map, fills it with quiz fields and a Dart route, bumps a launch
 * counter and starts the activity. configureFlutterEngine adds the user's profile, environment and
 * UTM values to the same map, sends it as "quizPayload" when a route is present, and routes Dart
 * calls to QuizMethodHandler. The counter lets onDestroy clear the map only when no newer launch
 * has refilled it.
 */
package com.caldanix.android.flutter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.core.getEnvName
import com.caldanix.android.app.AppController
import dagger.hilt.android.AndroidEntryPoint
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import app.flutter.bridge.QuizMethodHandler
import io.flutter.plugin.common.MethodChannel
import unnamed.findActivity

@Suppress("deprecation")
@AndroidEntryPoint
class QuizFlutterActivity : Hilt_QuizFlutterActivity() {
    /**
     * Kept so the handler of a channel made by an earlier configureFlutterEngine can be detached
     * before that channel is replaced.
     */
    private var channel: MethodChannel?=null
    /**
     * Captures the counter when the instance is constructed, which happens after launchQuiz has
     * already incremented it for this launch. Example: launch A sets the count to 1 and A stores
     * 1. If launch B comes before A is destroyed, the count becomes 2, so A's onDestroy sees 1 ≠ 2
     * and leaves B's data alone.
     */
    private val ownLaunchCount = launchCount

    /**
     * The initial route then comes from the intent's data path if it has one. launchQuiz sets no
     * data, so the "route" extra "/quizApp" is used instead.
     */
    override fun shouldHandleDeeplinking(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paints the window background white behind the Flutter view, which is set up as
        // transparent below.
        window?.decorView?.setBackgroundColor(Color.WHITE)
        this.findActivity()?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }
    /**
     * Returned whatever background_mode extra the intent carries, so the opaque value put by
     * launchQuiz does not change the mode here.
     */
    override fun getBackgroundMode(): BackgroundMode? {
        return BackgroundMode.transparent
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change keeps the map, so the recreated instance, whose captured count
        // still matches, sends the same payload again.
        if (!isChangingConfigurations && ownLaunchCount == launchCount) quizParams.clear()
    }


    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        val sharePrefs = AppController.getInstance().preferences
        // params is the shared map itself, so these entries stay in quizParams until the next
        // clear and overwrite the same keys on every engine setup.
        val params = quizParams
        params["userId"] = sharePrefs.userId.toString()
        params["userType"] = sharePrefs.sharedPreferences.getInt("user_type", 0).toString()
        params["firstName"] = sharePrefs.userFirstName ?: ""
        params["mobileNumber"] = sharePrefs.userMobile ?: ""
        params["email"] = sharePrefs.userEmail ?: ""
        params["apiToken"] = sharePrefs.apiToken ?: ""
        params["profileImageUrl"] = sharePrefs.profilePicUrl ?: ""
        params["core_environment"] = getEnvName()
        val utmModel = AppController.utmModel
        params["utm_source"] = utmModel.utM_SOURCE
        params["utm_campaign"] = utmModel.utM_Campaign
        params["utm_content"] = utmModel.utM_CONTENT
        params["utm_medium"] = utmModel.utM_MEDIUM
        params["utm_term"] = utmModel.utM_TERM
        params["gclid"] = utmModel.utM_GCLID
        params["trackeir_id"] = utmModel.utM_BRANCH_ID
        params["trackeir_referrer"] = utmModel.utM_BRANCH_REFERRER

        channel?.setMethodCallHandler(null)
        channel = null
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "native_activity")

        try {
            // Only a map filled by launchQuiz has "route". For example, after a process restart
            // the map holds just the user entries added above, so nothing is sent.
            if (params.containsKey("route")) {
                channel?.invokeMethod("quizPayload", params, null) }
        }
        catch (e: Exception) { e.printStackTrace() }
        // Attached after the payload is sent; the handler is given this activity so Dart calls can
        // act on it.
        channel?.setMethodCallHandler(QuizMethodHandler(this))
    }

    companion object QuizLauncher {
        /**
         * Shared by all instances and written by both launchQuiz and configureFlutterEngine.
         * Values may be null, because the optional course fields are stored even when absent.
         */
        val quizParams = HashMap<String, Any?>()
        private var launchCount = 0

        fun launchQuiz(
            isResultMode: Boolean,
            isResumeQuiz: Boolean,
            courseId: Int,
            mappingId: Int,
            quizTitle: String,
            topicPosition: Int,
            sourceScreen: String,
            isConsumption: Boolean,
            sendTopicLandedEvent: Boolean,
            context: Activity,
            // Optional payload parameters
            courseCategory: String? = null,
            courseType: String? = null,
            courseTitle: String? = null,
            isExpiringSoon: Boolean? = null,
            isFree: Boolean? = null,
            languageSelected: String = "NA",
            sendQuizSubmitedEvent: Boolean = false,
            isFmt: Boolean = false,
            resultAvailable: Boolean = false,
            resultTime: Double = 0.0
        ) {
            // Clearing first drops every key of the previous launch, user entries included, before
            // the new values go in.
            quizParams.clear()
            // Incremented before startActivity, so the new instance captures the new count.
            launchCount++
            quizParams["course_id"] = courseId
            quizParams["mapping_id"] = mappingId
            quizParams["quiz_title"] = quizTitle
            quizParams["is_resume_quiz"] = isResumeQuiz
            quizParams["source_screen"] = sourceScreen
            quizParams["topic_position"] = topicPosition
            quizParams["is_consumption"] = isConsumption
            quizParams["course_category"] = courseCategory
            quizParams["course_type"] = courseType
            quizParams["course_title"] = courseTitle
            quizParams["is_expiring_soon"] = isExpiringSoon
            quizParams["is_free"] = isFree
            quizParams["is_result_mode"] = isResultMode
            quizParams["language_selected"] = languageSelected
            quizParams["send_topic_landed_event"] = sendTopicLandedEvent
            quizParams["send_quiz_submited_event"] = sendQuizSubmitedEvent
            quizParams["is_fmt"] = isFmt
            quizParams["result_available"] = resultAvailable
            quizParams["result_time"] = resultTime
            // This is the Dart route named in the payload, separate from the "/quizApp" initial
            // route set on the intent.
            quizParams["route"] = if (isResultMode) "/quiz_analysis" else "/quiz_instructions"
            val intent =
                Intent(context, QuizFlutterActivity::class.java)
                    .putExtra("route", "/quizApp")
                    .putExtra("background_mode", "opaque")
                    .putExtra("destroy_engine_with_activity", true)
            context.startActivity(intent)
        }

        /**
         * Launches the quiz with consumption and topic-landed events off and the
         * remaining payload values at their defaults.
         */
        fun launchQuizWithDefaults(
            isResultMode: Boolean,
            isResumeQuiz: Boolean,
            courseId: Int,
            mappingId: Int,
            quizTitle: String,
            topicPosition: Int,
            sourceScreen: String,
            context: FragmentActivity,
            courseCategory: String? = null,
            courseType: String? = null,
            courseTitle: String? = null,
            isExpiringSoon: Boolean? = null,
            isFree: Boolean? = null
        ) {
            // A FragmentActivity is an Activity, so context passes straight through.
            // languageSelected stays "NA", sendQuizSubmitedEvent, isFmt and resultAvailable stay
            // false, and resultTime stays 0.0.
            launchQuiz(
                isResultMode = isResultMode,
                isResumeQuiz = isResumeQuiz,
                courseId = courseId,
                mappingId = mappingId,
                quizTitle = quizTitle,
                topicPosition = topicPosition,
                sourceScreen = sourceScreen,
                isConsumption = false,
                sendTopicLandedEvent = false,
                context = context,
                courseCategory = courseCategory,
                courseType = courseType,
                courseTitle = courseTitle,
                isExpiringSoon = isExpiringSoon,
                isFree = isFree
            )
        }
    }

}
