package com.caldanix.android.app

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.app.DownloadManager
import android.database.CursorWindow
import android.os.Bundle
import android.os.Handler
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
import com.solsavik.sdk.SolsavikSDK
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import constants.AppConstants
import app.contentui.ActivityLoadingOverlay
import app.utils.AppUtils
import app.contentui.FeatureFlags
import app.contentui.FirebaseEventTracker
import app.contentui.RemoteConfigFetchSettings
import contentui.launchContainer
import database.ByteReader
import app.database.DatabaseProvider
import di.AppModule
import di.ApplicationFactory
import di.ClientFactory
import di.ConfigFactory
import di.PlayerComponent
import di.RepositoryFactory
import di.ServiceFactory
import app.chat.ui.EventReporter
import inject.CachedProvider
import io.flutter.FlutterInjector
import kotlinx.coroutines.Dispatchers
import app.metadata.ClassMetaData
import modules.InAppModule
import app.network2.NetworkApi
import app.network2.NetworkComponent
import player.IVSPlayerComponentProvider
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import com.caldanix.android.notification.LocalNotificationWorker
import referrer.ReferrerTracker
import app.repository2.NetworkModule
import app.sdk.Sdk
import event.bus.EventBus
import startup.StartupBackgroundTask
import tasks.TaskCompleteListener

open class AppController : BaseApplication(), LifecycleObserver, IVSPlayerComponentProvider, EventReporter {

    private var analytics: FirebaseAnalytics? = null
    @Volatile private var sessionManager: EventBus? = null
    private var dependencies: NetworkComponent? = null
    private var activityHelper: ActivityLoadingOverlay? = null
    private var downloadManager: DownloadManager? = null
    private var handler: Handler? = null
    private var prefManager: PrefManager? = null

    /** The app's preferences, as the Kotlin callers read them; Java calls getPreferences(). */
    val preferences: PrefManager
        @JvmName("preferencesProperty") get() = getPreferences()
    private var gson: Gson? = null
    /** The Facebook app-events logger, made on the first event FacebookEventTracker sends. */
    var remoteConfig: AppEventsLogger? = null

    companion object {
        private lateinit var instance: AppController

        @JvmStatic
        fun getInstance(): AppController = instance

        @JvmStatic
        @Synchronized
        fun getInstance2(): AppController = instance

        @JvmStatic
        val utmModel: UTMModel
            get() {
                val utm =
                    AppUtils.fromJson(
                        UTMModel::class.java,
                        getInstance2()
                            .getStringPref("utm_Values", null)
                    ) as UTMModel?
                return utm ?: UTMModel()
            }

        @JvmField
        @Volatile
        var sessionToken: String? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Must be assigned before anything reads getInstance2(). The referrer client and the preference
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

        prefManager = getPreferences()
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this)
        }

        val pref = getPreferences()
        val authToken = pref.apiToken
        val userId = "" + pref.userId

        val builder = Sdk.Builder2(this, authToken, userId)
        builder.setUuid(AppConstants.SDK_UUID)
        val sdkEvent = builder.build()
        builder.isDeeplinkingBasic(false)
        sdkEvent.sdk.initialiseSdk(sdkEvent)

        val configSettings = remoteConfigSettings(::RemoteConfigFetchSettings)
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(FeatureFlags.defaults)
        // The fetch is asynchronous. Until it completes, FeatureFlags reads may see defaults or
        // previously activated values.
        remoteConfig.fetchAndActivate().addOnCompleteListener(TaskCompleteListener(null, 1))

        FeatureFlags.remoteConfig = remoteConfig

        // onExitApp is called when the whole app goes to the background
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        val chronometerFormats = WorkManager.getInstance(this)
        AppDatabase.executor.execute {
            // Daily EMI-due reminders while a library is cached for the signed-in user; cancelled otherwise.
            if (AppDatabase.getInstance(this).accountDao().getLatest() != null) {
                chronometerFormats.enqueue(
                    PeriodicWorkRequest.Builder(LocalNotificationWorker::class.java, 24, TimeUnit.HOURS).addTag("notification_worker").build()
                )
            } else {
                chronometerFormats.cancelAllWorkByTag("notification_worker")
            }
        }
        handler = Handler()

        // The install referrer is queried only while "referral_api" is false. Any failure to build
        // or connect is ignored so startup continues.
        if (!getBooleanPref("referral_api", false)) {
            val referrerTracker = ReferrerTracker()

            try {
                val referrerClient = InstallReferrerClient
                    .newBuilder(getInstance2())
                    .build()
                referrerTracker.referrerClient = referrerClient

                referrerClient.startConnection(
                    referrerTracker,
                )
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
                getInstance2()
                    .getStringPref(
                        "utm_Values",
                        null,
                    ),
            ) as UTMModel?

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
            getInstance2()
                .getStringPref("fireAnalyticsLastEventFire", ""),
        )
        FirebaseEventTracker.logEvent("app_exit", params)
        // The stored values are removed only after the event is logged, so the next exit reports
        // only values saved since this one.
        getInstance2().removePref("utm_Values")
        getInstance2().removePref("moEnageLastEventFire")
        getInstance2().removePref("fireAnalyticsLastEventFire")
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
        if (prefManager == null) prefManager = PrefManager(this)
        return prefManager!!
    }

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
        value: String,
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

    override fun buildComponent(): PlayerComponent {
        val module = InAppModule()
        val app_Module = AppModule(this)
        val gson = ByteReader()
        // clientProvider and configProvider must be assigned before repositoryProvider and
        // serviceProvider, which read them from this same component.
        return PlayerComponent().apply {
            this@apply.clientProvider = CachedProvider.of(ClientFactory(module))

            this@apply.configProvider = CachedProvider.of(ConfigFactory(module))

            this@apply.repositoryProvider =
                CachedProvider.of(RepositoryFactory(module, this@apply.clientProvider, this@apply.configProvider))

            this@apply.serviceProvider = CachedProvider.of(ServiceFactory(module, this@apply.configProvider))

            this@apply.databaseProvider =
                CachedProvider.of(
                    DatabaseProvider(
                        gson,
                        ApplicationFactory(app_Module),
                    ),
                )
        }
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
        var instance = sessionManager
        if (instance == null) {
            instance =
                synchronized(this) {
                    sessionManager ?: EventBus().also {
                        sessionManager = it
                    }
                }
        }
        return instance
    }

    /**
     * The overlay is built with the first activity passed in. Later calls return that same overlay
     * whatever activity they pass.
     */
    fun getActivityHelper(activity: Activity): ActivityLoadingOverlay {
        if (activityHelper == null) {
            activityHelper = ActivityLoadingOverlay(activity)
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
