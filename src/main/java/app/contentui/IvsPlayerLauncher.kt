/*
 * Sets up and opens the live class player. launchIvsPlayer picks environment-specific service URLs
 * and copies the login token, remote-config flags and class details from the data map into shared
 * AnalyticsConstants fields. It then opens IVSPlayerActivity with user extras. PlayerContent is a
 * separate composable that shows a progress card in a dialog over the whole screen.
 */
package app.contentui

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat.ui.AnalyticsConstants
import app.core.chatSocketUrl
import app.core.getBackendUrl
import app.core.getCurrentEnv
import app.metadata.AuthCred
import app.metadata.ClassMetaData
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.app.AppController

object IvsPlayerLauncher {
    /**
     * Full-screen touch-blocking layer with a non-dismissable dialog showing the progress card and current step.
     */
    @Composable
    fun PlayerContent(titleForUi: String, currentStepTitle: String) {
        // The clickable with no indication and an empty onClick takes every tap on the full-size
        // box, so nothing underneath reacts and no ripple shows.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = {}
                ),
            contentAlignment = Alignment.Center
        ) {
            // With onDismissRequest empty and both dismiss flags off, the dialog stays until the
            // caller stops composing PlayerContent; usePlatformDefaultWidth false lets the card
            // set its own width.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false
                ),
                content = {
                    ProgressCardContent(
                        title = titleForUi,
                        activityName = currentStepTitle
                    )
                }
            )
        }
    }

    /**
     * Every AnalyticsConstants field is set before startActivity, so the shared values are already
     * in place when the new activity is started.
     */
    fun launchIvsPlayer(context: Activity, data: Map<String, Any>) {
        val token = AppController.getInstance().preferences.apiToken
        // A getCurrentEnv value of 2, 3 or 4 selects the staging hosts here and in the lines
        // below; any other value, e.g. 0, selects production.
        val studiaPlusURL = when (getCurrentEnv()) { 2, 3, 4 -> "https://console-staging.learnapp.example/" else -> "https://console.learnapp.example/" }
        val analyticsUrl = when (getCurrentEnv()) { 2, 3, 4 -> "https://dvr-dev.learnapp.example/" else -> "https://dvr.learnapp.example/" }
        val graphqlUrl =
        getBackendUrl()
        val chatUrl = chatSocketUrl(when (getCurrentEnv()) { 2, 3, 4 -> "wss://edge.ivschat.us-east-1.amazonaws.com/" else -> "wss://edge.ivschat.us-east-1.amazonaws.com/" })
        val leaderboardUrl = when (getCurrentEnv()) { 2, 3, 4 -> "https://leaderboard-nonprod.learnapp.example/" else -> "https://leaderboard.learnapp.example/" }

        AnalyticsConstants.authCred = AuthCred(token, studiaPlusURL, socketUrl = chatUrl, analyticsUrl, renleRelApiUrl = graphqlUrl, buildNo = 179, leaderBoardUrl = leaderboardUrl)
        AnalyticsConstants.isDvrEnabled = FeatureFlags.remoteConfig.getBoolean("is_dvr_enabled")
        AnalyticsConstants.isOneToOneEnabled =
            FeatureFlags.remoteConfig.getBoolean("is_one_to_one_enabled_v2")
        // The Long is narrowed with toInt, so a value beyond Int range wraps instead of clamping.
        AnalyticsConstants.minStagesAndroidVersion = FeatureFlags.remoteConfig.getLong("min_stages_android_version").toInt()
        AnalyticsConstants.isAutoConfigEnabled = FeatureFlags.remoteConfig.getBoolean("is_auto_config_enabled")
        AnalyticsConstants.autoConfigQualityValue = FeatureFlags.remoteConfig.getString("auto_config_quality_value")
        // The remote value is scaled by 1000, e.g. 5 becomes 5000L.
        AnalyticsConstants.liveLatencyInterval = FeatureFlags.remoteConfig.getLong("live_latency_interval").toInt() * 1000L
        // A missing key or null value becomes an empty string; a value that is not a String throws
        // ClassCastException.
        val externalId = (data["externalScheduleId"] as String?) ?: ""
        val facultyName = (data["facultyName"] as String?) ?: ""
        val class_topic = (data["topic"] as String?) ?: ""
        val class_startTime = (data["classStartTime"] as String?) ?: ""
        val class_endTime = (data["classEndTime"] as String?) ?: ""

        // Start and end times are numeric strings. A missing, empty or non-numeric value gives 0,
        // as for a class without its times.
        AnalyticsConstants.classMetaData = ClassMetaData(
            classId = externalId,
            teacherName = facultyName,
            topic = class_topic,
            classStartTime = class_startTime.toLongOrNull() ?: 0L,
            classEndTime = class_endTime.toLongOrNull() ?: 0L
        )

       // This check uses the stored selectedEnv rather than getCurrentEnv: 0 or 1 is labelled
       // production, 2 and above staging.
       if( AppController.getInstance().preferences.selectedEnv<2) {
           AnalyticsConstants.environment = AnalyticsConstants.Environment.PROD_ENV
       } else AnalyticsConstants.environment = AnalyticsConstants.Environment.STAGING_ENV

        val prefManager = AppController.getInstance().preferences
        // A null name or picture becomes an empty extra; the channel id is the schedule id, which
        // is empty when the map had none.
        val intent = Intent(context, IVSPlayerActivity::class.java)
            .putExtra("USER_NAME", prefManager.userFirstName ?: "")
            .putExtra("USER_ID", prefManager.userId.toString())
            .putExtra("USER_PROFILE_PIC", prefManager.profilePicUrl ?: "")
            .putExtra("CHANNEL_ID", externalId)
        context.startActivity(intent)
    }
}
