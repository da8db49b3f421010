package app.runtime

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.executor.InAppCampaignHelper
import app.executor.InAppDbProvider
import locales.LocaleListCompat
import locales.LocaleListPlatformWrapper
import app.inapp.testevent.ActivityLaunchedLog
import app.inapp.testevent.MetaSyncPendingLog
import app.inapp.testevent.TrackTestInAppEventLog
import com.moengage.core.internal.SdkInstanceManager
import storage.AppLocalesStorageHelper
import testevent.TestInAppEventData

/**
 * AppInitTask - Background initialization task runner
 *
 * Functionality:
 * - Runs one of two tasks based on task ID
 * - Task 0 syncs the stored app locales with the framework
 * - Other IDs handle an activity launch for every SDK instance
 */
class AppInitTask(
    private val context: Context,
    private val taskId: Int
) : Runnable {

    override fun run() {
        // Any ID other than 0, including negative ones, runs the per-instance launch handling.
        when (taskId) {
            0 -> handleLocaleInitialization()
            else -> handleDefaultTask()
        }
    }

    /**
     * Task 0: Handle app locale initialization
     *
     * Functionality:
     * - Runs only while the app locale metadata holder service is not enabled
     * - If no application locales are set, restores the stored app locales
     * - Enables app locale metadata holder service
     */
    private fun handleLocaleInitialization() {
        val sdkInt = Build.VERSION.SDK_INT
        // Below API 33 the locale sync is skipped entirely, but the check is still marked as done
        // at the end.
        if (sdkInt >= 33) {
            val metadataHolder = ComponentName(
                context,
                "androidx.appcompat.app.AppLocalesMetadataHolderService"
            )
            // Until this method enables the component, its setting is not ENABLED. So the restore
            // runs once, and later runs skip it.
            if (context.packageManager.getComponentEnabledSetting(metadataHolder) !=
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            ) {
                // Get list of current application locales
                val activityLocales = if (sdkInt >= 33) {
                    // Locale service of the first active delegate that has a context
                    AppCompatDelegate.sActivityDelegates
                        .firstNotNullOfOrNull { weakRef -> weakRef.get()?.getContextForDelegate() }
                        ?.getSystemService(Context.LOCALE_SERVICE)
                        ?.let { localeManager ->
                            LocaleListCompat(
                                LocaleListPlatformWrapper(
                                    AppCompatDelegate.Api33Impl.localeManagerGetApplicationLocales(localeManager)
                                )
                            )
                        } ?: LocaleListCompat.sEmptyLocaleList
                } else {
                    AppCompatDelegate.sRequestedAppLocales ?: LocaleListCompat.sEmptyLocaleList
                }

                // If no locales are set, read the stored app locales and set them
                if (activityLocales.mImpl.isEmpty()) {
                    // Stored locales are applied only when the framework reports none, so locales
                    // that are already set take precedence.
                    val appLocales = AppLocalesStorageHelper.readLocales(context)

                    // If no locale service is returned, nothing is applied. The component is still
                    // enabled below, so the restore is not retried.
                    context.getSystemService(Context.LOCALE_SERVICE)
                        ?.let { localeManager ->
                            AppCompatDelegate.Api33Impl.localeManagerSetApplicationLocales(
                                localeManager,
                                AppCompatDelegate.Api24Impl.localeListForLanguageTags(appLocales)
                            )
                        }
                }

                // Enable app locale metadata holder service
                context.packageManager.setComponentEnabledSetting(
                    metadataHolder,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        }

        // Mark as initialized
        AppCompatDelegate.sIsFrameworkSyncChecked = true
    }

    /**
     * Task for other IDs: Handle an activity launch for every SDK instance
     *
     * Functionality:
     * - Iterates through all SDK instances
     * - For each instance:
     *   - Syncs meta through the controller if it is not synced yet
     *   - Logs "activity launched" event
     *   - Tracks test event for activity launch
     */
    private fun handleDefaultTask() {
        // With no SDK instances, this does nothing.
        SdkInstanceManager.sdkInstances.values.forEach { instance ->
            val dbProvider = InAppDbProvider

            // Check if meta is synced
            if (!dbProvider.getCache(instance).isMetaSynced()) {
                instance.logger.log(message = MetaSyncPendingLog)

                // Sync meta using the instance's repository
                val repository = InAppDbProvider.getRepository(context, instance)
                // The sync is started before the launch is logged and tracked for this instance.
                dbProvider.getController(instance).syncMeta(repository)
            }

            // Log activity launched event
            instance.logger.log(message = ActivityLaunchedLog)

            // Track test event
            val testEvent = TestInAppEventData(
                type = "ACTIVITY_LAUNCHED",
                data = InAppCampaignHelper.buildEventData(instance)
            )

            instance.logger.log(message = TrackTestInAppEventLog(testEvent))

            // The event is logged before tracking, so the log entry is written even if tracking
            // throws.
            dbProvider.getTestInAppHelper(instance).trackTestInAppEvent(testEvent)
        }
    }
}
