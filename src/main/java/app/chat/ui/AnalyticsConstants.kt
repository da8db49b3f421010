package app.chat.ui

import app.metadata.AuthCred
import app.metadata.ClassMetaData
import app.metadata.Issue
import app.metadata.StudentMetaData
import com.caldanix.android.R

/**
 * Live-class state shared by the player, chat and stage screens. The launchers fill it before
 * the player opens; the screens read it and put event details into classMetaData before each
 * logged event.
 */
object AnalyticsConstants {
    /** Which app build hosts the live class; ordinals pick per-app endpoints and containers. */
    enum class AppType { ADDA_APP, SANKALP_APP, SIQ_APP, SKILL_APP }

    /** Backend environment; ivsUrl is the stream host the recorded playlists are joined to. */
    enum class Environment(val ivsUrl: String) {
        PROD_ENV("https://ivs.liveclass.example/"),
        STAGING_ENV("https://ivs-staging.liveclass.example/")
    }

    const val EMPTY_STRING = ""

    /** Quality tried when the configured auto quality is not offered by the stream. */
    const val FALLBACK_QUALITY_KEY = "480p"

    @JvmField var authCred = AuthCred()
    @JvmField var classMetaData = ClassMetaData()
    @JvmField val studentMetaData = StudentMetaData()
    @JvmField var appType = AppType.ADDA_APP
    @JvmField var environment = Environment.PROD_ENV
    @JvmField var eventSource = ""
    @JvmField var languageCode = "en"
    @JvmField var liveClassTitle = ""
    @JvmField var courseIds: List<String> = emptyList()
    @JvmField var freePackages: List<String> = emptyList()
    @JvmField var q: List<Issue> = emptyList()
    @JvmField var deviceLimits: Map<String, Int>? = null
    @JvmField val placeholder = R.drawable.placeholder

    // Remote-config switches set by the launchers.
    @JvmField var isDvrEnabled = false
    @JvmField var isOneToOneEnabled = false
    @JvmField var minStagesAndroidVersion = Int.MAX_VALUE
    @JvmField var isAutoConfigEnabled = false
    @JvmField var autoConfigQualityValue = ""
    @JvmField var liveLatencyInterval = 0L

    // Screen state.
    @JvmField var isPreview = false
    @JvmField var pendingMessage = ""
    @JvmField var isRequestingPermission = false
    @JvmField var permissionRequested = false
    @JvmField var isPermissionFlowOnGoing = false
    @JvmField var isPermissionAlreadyEnabled = false
    @JvmField var audioPermissionAsked = false
    @JvmField var isRequestPending = false
    @JvmField var isNetworkDialogShowing = false
    @JvmField var isMicEnabled = false
    @JvmField var isAudioSupported = false
    @JvmField var skipAutoLower = false
    @JvmField var handRaiseDelay = 0L
}
