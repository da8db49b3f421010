package com.caldanix.android.app

import app.analytics.AnalyticsTracker
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider
import com.cynerix.ivs.di.provider.PlayerComponent
import com.cynerix.ivs.common.IVSDeeplinkShare
import com.cynerix.ivs.common.IVSFreeLiveClassPackagesExplorer
import android.content.Intent
import app.chat.ui.AnalyticsConstants
import com.caldanix.android.flutter.MainFlutterActivity
import android.app.Activity
import android.app.DownloadManager
import android.database.CursorWindow
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.di.BaseApplication
import app.di.PrefManager
import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.caldanix.android.core.data.SyncVideoInitaliser
import com.caldanix.android.core.data.SolsavikInitializer
import com.caldanix.android.database.AppDatabase
import com.caldanix.android.models.UTMModel
import com.caldanix.android.models.UserDataModel
import com.solsavik.sdk.SolsavikSDK
import com.facebook.appevents.AppEventsLogger
import constants.AppConstants
import app.contentui.ActivityLoadingOverlay
import app.utils.AppUtils
import app.contentui.FeatureFlags
import app.contentui.FirebaseEventTracker
import app.contentui.RemoteConfigFetchSettings
import contentui.launchContainer
import app.chat.ui.EventReporter
import io.flutter.FlutterInjector
import kotlinx.coroutines.Dispatchers
import app.metadata.ClassMetaData
import app.network2.NetworkApi
import app.network2.NetworkComponent
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.caldanix.android.notification.LocalNotificationWorker
import java.util.concurrent.TimeUnit
import referrer.ReferrerTracker
import app.repository2.NetworkModule
import app.sdk.Sdk
import event.bus.EventBus
import startup.StartupBackgroundTask
import logging.AppLogger

open class AppController : BaseApplication(), LifecycleObserver, EventReporter, IVSPlayerComponentProvider,
    IVSFreeLiveClassPackagesExplorer, IVSDeeplinkShare, Configuration.Provider {

    /** WorkManager's default set-up, on first use, where no startup provider ran before onCreate (the test host). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /** The live class player's component, built on first use. */
    private val playerComponent by lazy { PlayerComponent(this, okhttp3.OkHttpClient()) }

    override fun getComponent(): PlayerComponent = playerComponent

    /** The live player's free-class buttons: the Flutter host's free live classes page (the Me tab's route for them). */
    override fun openFreeLiveClassPackages() {
        startActivity(Intent(this, MainFlutterActivity::class.java).putExtra("route", "/free_live_classes")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The live player's share button: the free class's course link, shared as the Dart side's shareDeepLink shares one. */
    override fun share() {
        val url = FeatureFlags.remoteConfig.getString("share_course_details_url") + AnalyticsConstants.courseIds.firstOrNull().orEmpty()
        val shareIntent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, "Course URL").putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(shareIntent, "Share URL").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmField var analytics: FirebaseAnalytics? = null
    @Volatile private var eventBus: EventBus? = null
    private var dependencies: NetworkComponent? = null
    private var activityHelper: ActivityLoadingOverlay? = null
    private var activityHelperOwner: Activity? = null
    private var downloadManager: DownloadManager? = null
    /** The main thread's handler, for posting work from any thread. */
    @JvmField
    var handler: Handler = Handler(Looper.getMainLooper())
    private var prefStore: PrefManager? = null
    private var gson: Gson? = null
    /** The Facebook app-events logger, made by FacebookEventTracker on its first event. */
    var remoteConfig: AppEventsLogger? = null

    /** Whether the notification centre was opened since the last inbox count; NotificationSyncJob clears it. */
    var isNotificationOpened: Boolean
        get() = getBooleanPref("is_notification_opened", true)

        @JvmName("putNotificationOpened")
        set(value) = setNotificationOpened(value)

    companion object {
        private lateinit var instance: AppController

        @JvmStatic
        fun getInstance(): AppController = instance

        @JvmStatic
        val utmModel: UTMModel
            get() {
                val utm =
                    AppUtils.fromJson(
                        UTMModel::class.java,
                        getInstance()
                            .getStringPref("utm_Values", null)
                    )
                return utm ?: UTMModel()
            }

        @JvmField
        @Volatile
        var sessionToken: String? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Must be assigned before anything reads getInstance(). The referrer client and the preference
        // helpers below go through it, and reading it earlier throws
        // UninitializedPropertyAccessException.
        instance = this

        try {
            ArrayList<Any>()
            val flutterLoader = FlutterInjector.instance().flutterLoader()
            // The loader is initialised only once per process. ensureInitializationComplete blocks
            // the main thread until loading finishes.
            if (!flutterLoader.initialized()) {
                flutterLoader.startInitialization(applicationContext)
                flutterLoader.ensureInitializationComplete(applicationContext, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Sets a private static field by reflection to 5 * 1024 * 1024 = 5,242,880 bytes. If
            // the field is missing or inaccessible, the exception is printed and the platform
            // default stays.
            val field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
            field.isAccessible = true
            field[null] = 5 * 1024 * 1024 // The new size, 5 MB
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Initialize required components

        prefStore = getPreferences()
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this)
        }

        val pref = getPreferences()
        val authToken = pref.apiToken
        val userId = "" + pref.userId

        val builder = Sdk.Builder2(this, authToken, userId)
        builder.setUuid(AppConstants.SDK_UUID)
        builder.isDeeplinkingBasic(false)
        val sdkEvent = builder.build()
        sdkEvent.sdk.initialiseSdk(sdkEvent)

        val configSettings = remoteConfigSettings(::RemoteConfigFetchSettings)
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(FeatureFlags.defaults)
        // The fetch is asynchronous. Until it completes, FeatureFlags reads may see defaults or
        // previously activated values.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                AppLogger.log("task successful")
            } else {
                AppLogger.log("task unsuccessful")
            }
        }

        FeatureFlags.remoteConfig = remoteConfig

        // onExitApp is called when the whole app goes to the background
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        val workManager = WorkManager.getInstance(this)
        AppDatabase.executor.execute {
            // The daily local-notification worker runs while the database holds the user's row;
            // without one it is cancelled.
            if (AppDatabase.getInstance(this).accountDao().getLatest() != null) {
                workManager.enqueueUniquePeriodicWork(
                    "notification_worker",
                    ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequest.Builder(LocalNotificationWorker::class.java, 24L, TimeUnit.HOURS)
                        .addTag("notification_worker")
                        .build()
                )
            } else {
                workManager.cancelAllWorkByTag("notification_worker")
            }
        }
        handler = Handler()

        // The install referrer is queried only while "referral_api" is false. Any failure to build
        // or connect is ignored so startup continues.
        if (!getBooleanPref("referral_api", false)) {
            val referrerTracker = ReferrerTracker()

            try {
                val referrerClient = InstallReferrerClient
                    .newBuilder(getInstance())
                    .build()
                referrerTracker.referrerClient = referrerClient

                referrerClient.startConnection(referrerTracker)
            } catch (e: Exception) {
            }
        }

        // Components are initialised in this order. The Solsavik id read below depends on
        // SolsavikInitializer having run first.
        AppInitializer.getInstance(this).initializeComponent(
            SyncVideoInitaliser::class.java,
        )
        AppInitializer.getInstance(this).initializeComponent(SolsavikInitializer::class.java)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // getSolsavikId may throw. Its failure only skips this one user property.
        try {
            firebaseAnalytics.setUserProperty("ct_objectId", SolsavikSDK.getSolsavikId())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        firebaseAnalytics.setUserProperty("ct_uid", "" + getPreferences().userId)
        firebaseAnalytics.setUserProperty("ct_mail", getPreferences().userEmail)

        launchContainer(Dispatchers.Default, StartupBackgroundTask(this, 2))
    }

    override fun logEvent(eventName: String, metadata: ClassMetaData, eventType: String?) {
        AnalyticsTracker.trackLiveClassEvent(eventName, metadata, eventType, null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onExitApp() {
        val model =
            AppUtils.fromJson(
                UTMModel::class.java,
                getInstance()
                    .getStringPref(
                        "utm_Values",
                        null,
                    ),
            )

        val params = Bundle()

        // With no stored UTM JSON, the exit event carries no UTM keys, only exit_point.
        model?.let {
            params.putString("utm_campaign", model.getUTM_Campaign())
            params.putString("utm_medium", model.getUTM_MEDIUM())
            params.putString("utm_source", model.getUTM_SOURCE())
            params.putString("utm_term", model.getUTM_TERM())
            params.putString("utm_content", model.getUTM_CONTENT())
            params.putString("gclid", model.getUTM_GCLID())
            params.putString("trackeir_id", model.getUTM_BRANCH_ID())
            params.putString("trackeir_referrer", model.getUTM_BRANCH_REFERRER())
        }
        // An absent last-event key is sent as an empty string.
        params.putString(
            "exit_point",
            getInstance()
                .getStringPref("fireAnalyticsLastEventFire", ""),
        )
        FirebaseEventTracker.logEvent("app_exit", params)
        // The stored values are removed only after the event is logged, so the next exit reports
        // only values saved since this one.
        getInstance().removePref("utm_Values")
        getInstance().removePref("moEnageLastEventFire")
        getInstance().removePref("fireAnalyticsLastEventFire")
        Log.d("OnAppExit : ", "Perform exit app $params")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        System.gc()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        System.gc()
    }

    fun getPreferences(): PrefManager {
        if (prefStore == null) prefStore = PrefManager(this)
        return prefStore!!
    }

    /** The signed-in user as stored at login (its id and API token); null before a login. */
    fun getSession(): UserDataModel? = getPreferences().getUserModel()

    /** Kotlin callers read the preferences as a property; Java ones call getPreferences(). */
    val preferences: PrefManager
        @JvmName("preferences") get() = getPreferences()

    fun getStringPref(
        key: String,
        defaultValue: String?,
    ) = getPreferences().prefs.getString(key, defaultValue)

    fun getBooleanPref(
        key: String,
        defaultValue: Boolean,
    ) = getPreferences().prefs.getBoolean(key, defaultValue)

    fun getIntPref(
        key: String,
        defaultValue: Int,
    ) = getPreferences().prefs.getInt(key, defaultValue)

    fun removePref(key: String) {
        // Inside this block, apply() resolves to Editor.apply(), which updates memory at once and
        // writes to disk asynchronously.
        getPreferences().prefs.edit().apply {
            remove(key)
            apply()
        }
    }

    fun putStringPref(
        key: String,
        value: String?,
    ) {
        getPreferences().prefs.edit().apply {
            putString(key, value)
            apply()
        }
    }

    fun putBooleanPref(
        key: String,
        value: Boolean,
    ) {
        getPreferences()
            .prefs.edit()
            .putBoolean(key, value)
            .apply()
    }

    fun setNotificationOpened(status: Boolean) {
        putBooleanPref("is_notification_opened", status)
    }

    /**
     * The id is stored as a Long. A missing key yields "0".
     */
    fun getCpUserId(): String = getPreferences().prefs.getLong("cpuserid", 0L).toString()

    fun getDependencies(): NetworkApi {
        if (dependencies == null) {
            dependencies =
                NetworkComponent(
                    NetworkModule(),
                )
        }
        return dependencies!!
    }

    /**
     * The volatile field is read once into a local. The synchronized re-check means concurrent
     * first callers share one EventBus.
     */
    fun getSessionManager(): EventBus {
        var instance = eventBus
        if (instance == null) {
            instance =
                synchronized(this) {
                    eventBus ?: EventBus().also {
                        eventBus = it
                    }
                }
        }
        return instance
    }

    /**
     * The overlay is built with the activity passed in. Later calls with that same activity return
     * that same overlay; a call with a different activity gets a new one.
     */
    /** Kotlin callers read the session bus as a property; Java ones call getSessionManager(). */
    val sessionManager: EventBus
        @JvmName("sessionManager") get() = getSessionManager()

    fun getActivityHelper(activity: Activity): ActivityLoadingOverlay {
        if (activityHelper == null || activityHelperOwner !== activity) {
            activityHelper = ActivityLoadingOverlay(activity)
            activityHelperOwner = activity
        }
        return activityHelper!!
    }

    fun getGson(): Gson {
        if (gson == null) {
            gson = Gson()
        }
        return gson!!
    }
}
