/*
 * Builds the MoEngage SDK configuration, registers a single SDK instance under the initialiser
 * lock and queues its component setup on the instance's task handler. After that, every step looks
 * up the default instance from SdkInstanceManager and is skipped (or only logs) when none exists.
 * Those steps trigger app launch handling, request in-app and nudge display, record install or
 * update status, and attach action, state, push, token, in-app, push-amp and session listeners.
 * The instance must be added before these lookups, so the order inside create matters.
 */
package com.caldanix.android.core.data

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.Initializer
import app.tracking.AnalyticsHelper
import com.moengage.core.model.AppStatus
import com.moengage.core.MoEngage
import com.moengage.core.internal.model.SdkInstance
import com.moengage.firebase.MoEFireBaseHelper
import com.caldanix.android.R
import com.caldanix.android.activities.SplashActivity
import push.firebase.FirebaseMessageManager
import app.inapp.res.PushRegistrar
import inappinternal.InAppInstanceProvider
import inapplisteners.InAppMessageListener
import inapplisteners.PushAmpListener
import inapplisteners.SessionListener
import inapp.position.InAppPosition
import lifecycle.ProcessLifecycleHelper
import pushlisteners.AppPushMessageListener
import push.notification.PushHandlerProvider
import remoteconfig.RemoteConfigDefaults
import app.config3.CardConfig
import app.config3.DataSyncConfig
import app.config3.FcmConfig
import sdkconfig.InAppConfig
import app.config3.LogConfig
import app.config3.NetworkRequestConfig
import app.config3.NotificationConfig
import app.config3.PushKitConfig
import app.config3.RttConfig
import app.config3.StorageSecurityConfig
import app.config3.TrackingConfig
import app.config3.UserRegistrationConfig
import sdkcore.CoreController
import com.moengage.core.internal.SdkInstanceHelper
import com.moengage.core.internal.SdkInstanceManager
import ui.constraint.ContextHolder
import app.config2.DataCenterConfig
import sdklisteners.SdkActionListener
import sdklisteners.SdkStateListener
import logging.AppLogger as Logger
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.executor.Job
import core.utils.SdkUtils
import tokenregistry.GlobalListenerRegistry
import app.analytics.AnalyticsTracker
import app.contentui.FcmTokenListener

class MoEngageInitializer: Initializer<Unit> {
    override fun create(context: Context) {
        // Throws ClassCastException if the application context is not an Application.
        val app = context.applicationContext as Application
        AnalyticsTracker.init(app)

        val appId = "YOUR_MOENGAGE_APP_ID"
        val activitySet = LinkedHashSet<Class<*>>()
        activitySet.add(SplashActivity::class.java)
        val cardConfig = CardConfig(R.drawable.ic_no_data, false)
        val notificationConfig = NotificationConfig(
            R.drawable.ic_app_ic_svg,
            R.drawable.study_iq_logo,
            R.color.colorPrimary,
            true
        )
        val fcmConfig = FcmConfig()
        val pushKitConfig = PushKitConfig(true)
        val logConfig = LogConfig(5, false)
        val rttConfig = RttConfig()
        val inAppConfig = InAppConfig.defaultConfig()
        val dataSyncConfig = DataSyncConfig()
        val trackingConfig = TrackingConfig.defaultConfig()
        val dataCenter = DataCenterConfig.dataCenter
        val storageSecurityConfig = StorageSecurityConfig.defaultConfig()
        val networkRequestConfig = NetworkRequestConfig.defaultConfig()
        val userRegistrationConfig = UserRegistrationConfig()

        // The builder owns initConfig; the assignments below change that object in place, and the
        // same object is later handed to SdkInstance.
        val builder = MoEngage.Builder(app, appId, dataCenter)
        val initConfig = builder.initConfig
        initConfig.pushConfig.meta = notificationConfig
        initConfig.pushConfig.fcm = fcmConfig
        initConfig.pushConfig.pushKit = pushKitConfig
        initConfig.rttConfig = rttConfig
        initConfig.pushConfig.tokenRetryInterval = 20L
        initConfig.inAppConfig = inAppConfig
        initConfig.logConfig = logConfig
        initConfig.cardConfig = cardConfig
        initConfig.dataSyncConfig = dataSyncConfig
        initConfig.trackingOptOutConfig = trackingConfig
        initConfig.storageSecurityConfig = storageSecurityConfig
        initConfig.networkRequestConfig = networkRequestConfig
        initConfig.userRegistrationConfig = userRegistrationConfig

        MoEngage()
        val initialiser = MoEngage.initialiser
        // Holding the initialiser lock makes the blank check, the id choice and the add to
        // SdkInstanceManager one step for any code that locks the same object.
        synchronized(initialiser.lock) {
            val applicationContext = app.applicationContext
            ContextHolder.isDebugBuild = SdkUtils.isDebugBuild(applicationContext)
            // A blank id throws here, which fails startup before any instance is created.
            if (appId.isBlank()) {
                throw IllegalStateException("App-Id is empty, SDK cannot be initialised.")
            }
            val isTestEnvironment = SdkUtils.isTestEnvironment(initConfig.environmentConfig.environment)
            if (appId.isBlank()) {
                throw IllegalStateException("App-id cannot be blank.")
            }
            // Only initConfig gets the debug id in a test environment; InstanceMeta below still
            // receives the plain appId. For example, with isTestEnvironment true, initConfig.appId
            // becomes the debug id while the instance meta keeps the plain one.
            initConfig.appId = if (isTestEnvironment) "YOUR_MOENGAGE_APP_ID_DEBUG" else appId
            val sdkInstance = SdkInstance(
                InstanceMeta(appId, isTestEnvironment),
                initConfig,
                RemoteConfigDefaults.create()
            )
            // A false result means an instance is already registered; no new initialisation job is
            // queued, and the steps after the lock then work on the existing default instance.
            if (!SdkInstanceManager.addInstance(sdkInstance)) {
                Logger.print { "initialiseSdk(): SDK instance already initialised" }
            } else {
                // Component setup runs as a task on the instance's task handler, so it may still
                // be pending when create continues below.
                sdkInstance.taskHandler.submit(Job("INITIALISATION", true) {
                    initialiser.initialiseComponents(sdkInstance, applicationContext)
                })
                sdkInstance.taskHandler.executeRunnable {
                    SdkUtils.logConfig(builder, sdkInstance)
                }
                ProcessLifecycleHelper.register(app)
                // Logging failures are caught and logged, so they cannot abort create halfway
                // through registration.
                try {
                    sdkInstance.logger.log(3) { "initialiseSdk(): initialisation started" }
                    sdkInstance.logger.log(3) { "initialiseSdk(): SDK instance created" }
                    sdkInstance.logger.log(3) { "initialiseSdk(): initialisation completed" }
                } catch (e: Throwable) {
                    sdkInstance.logger.log(1, e) { "initialiseSdk(): " }
                }
            }
        }

        // App launch handling is queued on the same task handler as the initialisation job.
        SdkInstanceManager.defaultInstance?.let { sdkInstance ->
            val coreController = CoreController(sdkInstance)
            sdkInstance.taskHandler.execute { coreController.onAppLaunch(app) }
        }

        PushRegistrar.getInstance()
        val inAppInstance = SdkInstanceManager.defaultInstance
        // With no default instance, the in-app request is only logged and skipped.
        if (inAppInstance == null) {
            Logger.print { "showInApp(): SDK instance not initialised" }
        } else {
            InAppInstanceProvider.getController(inAppInstance).showInApp(app)
        }
        PushRegistrar.getInstance()
        val nudgeInstance = SdkInstanceManager.getInstance(null)
        // A null result skips the nudge request with a log line.
        if (nudgeInstance == null) {
            Logger.print { "showNudge(): SDK instance not initialised" }
        } else {
            InAppInstanceProvider.getController(nudgeInstance).showNudge(app, InAppPosition.ANY)
        }

        // The install time equals the last update time only for a fresh install. Installed and
        // last updated at 1000 gives INSTALL; installed at 1000 and updated at 5000 gives UPDATE.
        try {
            val pm = app.packageManager
            val packageInfo = pm.getPackageInfo(app.packageName, 0)
            val firstInstTime = packageInfo.firstInstallTime
            val lastUpdateTime = packageInfo.lastUpdateTime
            if (firstInstTime != lastUpdateTime) {
                SdkInstanceManager.defaultInstance?.let {
                    AnalyticsHelper.track(
                        app,
                        AppStatus.UPDATE, it
                    )
                }
            } else {
                SdkInstanceManager.defaultInstance?.let {
                    AnalyticsHelper.track(
                        app,
                        AppStatus.INSTALL, it
                    )
                }

            }

        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the status is recorded as INSTALL.
            SdkInstanceManager.defaultInstance?.let { AnalyticsHelper.track(app, AppStatus.INSTALL, it) }

        }
        // Listeners are appended to the instance's lists, so each call to create adds another
        // pair.
        val actionListener = SdkActionListener()
        SdkInstanceManager.defaultInstance
            ?.let { SdkInstanceHelper.forInstance(it).actionListeners.add(actionListener) }
        val stateListener = SdkStateListener()
        SdkInstanceManager.defaultInstance
            ?.let { SdkInstanceHelper.forInstance(it).stateListeners.add(stateListener) }

        FirebaseMessageManager.getInstance()
        val pushMessageListener = AppPushMessageListener()
        val pushInstance = SdkInstanceManager.defaultInstance
        if (pushInstance == null) {
            Logger.print { "setMessageListener(): SDK instance not initialised" }
        } else {
            // Assigning replaces any message listener already set on the push cache.
            PushHandlerProvider.getPushCache(pushInstance).messageListener = pushMessageListener
        }

        MoEFireBaseHelper.getInstance()
        // Added to the global registry whether or not an SDK instance exists.
        GlobalListenerRegistry.tokenListeners.add(FcmTokenListener(app))

        PushRegistrar.getInstance()
        val inAppMessageListener = InAppMessageListener()
        SdkInstanceManager.defaultInstance?.let {
            // Replaces any earlier in-app message listener on the cache.
            InAppInstanceProvider.getCache(it).messageListener = inAppMessageListener
        }
        PushRegistrar.getInstance()
        val pushAmpListener = PushAmpListener()
        SdkInstanceManager.defaultInstance?.let {
            // Appended rather than replaced, unlike the message and session listeners.
            InAppInstanceProvider.getCache(it).ampListeners.add(pushAmpListener)
        }
        PushRegistrar.getInstance()
        val sessionListener = SessionListener()
        SdkInstanceManager.defaultInstance?.let {
            it.logger.log { "setSessionListener(): setting listener" }
            // Replaces any earlier session listener.
            InAppInstanceProvider.getCache(it).sessionListener = sessionListener
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
       return ArrayList()
    }
}
