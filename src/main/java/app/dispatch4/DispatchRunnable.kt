/*
 * Runs one of several tasks chosen by kind, against a target cast to the type that kind expects.
 * Beyond single delegating calls, it loads a debugger log config and either enables logging or
 * queues a retry. It saves user data sent through a Flutter method call and records an onboarding
 * event. It also runs one pass of a download scheduler: the pass starts pending downloads that fit
 * free slots and network rules, backs off when none can start, and reschedules itself while
 * active.
 */
package app.dispatch4

import app.analytics.AnalyticsTracker
import android.content.Context
import android.net.ConnectivityManager
import async.AsyncTaskHolder
import callback.CallbackHolder
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.moengage.core.internal.authorization.AuthorizationHandler
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UserDataModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import core.getEnvIdByName
import coroutines.CoroutineUtils
import debugger.DebuggerConfigFetcher
import debugger.FetchFailedMessage
import debugger.FetchStartMessage
import debugger.RetryFetchJob
import debugger.DebuggerState
import app.download.NetworkType
import downloadutil.FileUtils
import app.utils.AppUtils
import io.flutter.plugin.common.MethodCall as FlutterMethodCall
import java.util.concurrent.TimeUnit
import logging.AppLogger
import player.PlayerControlsFragment
import priority.PriorityIterator
import viewmodel.ViewModelBinder

class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Starts the player job for this activity, passing null as its second argument.
            0 -> { target as IVSPlayerActivity; CoroutineUtils.launch(IVSPlayerActivity.PlayerJob(target as IVSPlayerActivity, null)) }
            1 -> { target as PlayerControlsFragment; (target as PlayerControlsFragment).refresh() }
            2 -> { target as ViewModelBinder; (target as ViewModelBinder).setActive(false) }
            3 -> { target as AuthorizationHandler; (target as AuthorizationHandler).c((target as AuthorizationHandler).g) }
            4 -> {
                // Any failure in this block, including a failed repository read, is caught below
                // and only logged, so the live data keep their old values.
                val fetcher = target as DebuggerConfigFetcher
                try {
                    val sdkInstance = fetcher.sdkInstance
                    val instanceComponent = fetcher.instanceComponent
                    AppLogger.log(sdkInstance.logger, 0, null, null, FetchStartMessage(fetcher), 7)
                    val repository = instanceComponent.repository
                    val debuggerLogConfig = repository.getDebuggerLogConfig()
                    val currentTimeMillis = System.currentTimeMillis()
                    // Logging counts as enabled only when the flag is on and the expiry is
                    // strictly in the future; an expiry equal to now falls through to the retry
                    // branch.
                    if (debuggerLogConfig.isLoggingEnabled && debuggerLogConfig.expiryTime > currentTimeMillis) {
                        fetcher.state.i(DebuggerState.ENABLED)
                    } else {
                        val retryCount = fetcher.retryCount
                        // A retry job carrying the current retry count is handed to the SDK task
                        // handler instead of enabling logging.
                        fetcher.sdkInstance.taskHandler.e(RetryFetchJob(fetcher, retryCount))
                    }
                    // The config, settings and flags are published whichever branch ran above, so
                    // observers see the stored values even when logging is off.
                    fetcher.configLiveData.i(debuggerLogConfig)
                    fetcher.settingsLiveData.i(repository.getSettings())
                    fetcher.flagsLiveData.i(repository.getFlags())
                } catch (t: Throwable) {
                    AppLogger.log(fetcher.sdkInstance.logger, 1, t, null, FetchFailedMessage(fetcher), 4)
                }
            }
            5 -> { target as Function0<*>; (target as Function0<*>).invoke() }
            6 -> {
                // The call's arguments must be a map of strings; any other shape fails this cast.
                val map = (target as FlutterMethodCall).arguments as Map<String, String>
                // paidStatus is required: a missing key throws at !!, and a non-numeric value
                // throws NumberFormatException before anything is saved; commit writes
                // synchronously.
                AppController.getInstance().getPreferences().editor
                    .putInt("key_user_paid_status", Integer.parseInt(map["paidStatus"]!!))
                    .commit()
                // Missing userId or userType become -1, but a present non-numeric value still
                // throws.
                val userId = if (map["userId"] != null) Integer.parseInt(map["userId"]) else -1
                val userType =
                    if (map["userType"] != null) Integer.parseInt(map["userType"]) else -1
                val firstName = map["firstName"]
                val mobileNumber = map["mobileNumber"]
                val email = map["email"]
                val apiToken = map["apiToken"]
                // emulator has no default, so its absence throws, as does a missing
                // environmentType below.
                val emulator = Integer.parseInt(map["emulator"]!!)
                val profileImgUrl = map["profileImageUrl"]
                val goal = map["goal"]
                val goalId = map["goalId"]
                val subCatId = map["subCategoryId"]
                val subCat = map["subCategory"]
                val examCatId = map["examCategoryId"]
                val examCat = map["examCategory"]
                // A missing exam preference defaults to 0, unlike the -1 used for the ids above.
                val examPreference =
                    if (map["examPreference"] != null) Integer.parseInt(map["examPreference"]) else 0
                val userDataModel = UserDataModel(
                    userId,
                    userType,
                    firstName,
                    mobileNumber,
                    email,
                    apiToken,
                    emulator,
                    profileImgUrl,
                    goal,
                    goalId,
                    subCatId,
                    subCat,
                    examCatId,
                    examCat,
                    examPreference
                )
                AppController.getInstance().getPreferences().saveUserData(userDataModel)
                AppController.getInstance().getPreferences()
                    .saveSelectedEnv(getEnvIdByName(map["environmentType"]!!))
                val userOnboardingMode = map["userOnboardingType"]
                var mode = "login"
                // Only a case-insensitive "signup" selects signup; null or any other value, such
                // as "Login", records login.
                if (userOnboardingMode.equals("signup", ignoreCase = true))
                    mode = "signup"
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.OnBoardingSuccess("Onboarding", "flutter", "success", mode)
                )
            }
            7 -> {
                val iterator = target as PriorityIterator
                if (iterator.isActive()) {
                    // Free slots and activity are checked before querying, so a full or stopped
                    // downloader skips straight to rescheduling.
                    if (iterator.downloader.hasFreeSlot() && iterator.isActive()) {
                        // The pending list is read under the iterator's lock; a thrown exception
                        // is logged and treated as an empty list, which leads to back-off.
                        val list = synchronized(iterator.lock) {
                            try {
                                iterator.repositoryHolder.getPendingDownloadsSorted(iterator.prioritySort)
                            } catch (e: Exception) {
                                iterator.logger.logError(e)
                                emptyList()
                            }
                        }
                        // Back-off is assumed up front when nothing is pending or when b() on the
                        // network provider returns false; otherwise it stays set until some
                        // download qualifies.
                        var shouldBackOff = list.isEmpty() || !iterator.networkInfoProvider.b()
                        if (!shouldBackOff) {
                            shouldBackOff = true
                            for (index in 0..list.lastIndex) {
                                // The scan stops as soon as slots run out or the iterator is
                                // stopped, leaving later entries for the next pass.
                                if (!(iterator.downloader.hasFreeSlot() && iterator.isActive())) {
                                    break
                                }
                                val download = list[index]
                                val isLocalUrl = FileUtils.isLocalUrl(download.url)
                                // Operator precedence makes this (remote URL and b() false) or
                                // inactive, so local files keep going when b() is false.
                                if (!isLocalUrl && !iterator.networkInfoProvider.b() || !iterator.isActive()) {
                                    break
                                }
                                // A non-GLOBAL_OFF iterator setting overrides each download's own
                                // type; otherwise the download's type is used, with GLOBAL_OFF
                                // read as ALL. For example, iterator GLOBAL_OFF with download
                                // WIFI_ONLY resolves to WIFI_ONLY.
                                val networkType: NetworkType = when {
                                    iterator.networkType != NetworkType.GLOBAL_OFF -> iterator.networkType
                                    download.networkType == NetworkType.GLOBAL_OFF -> NetworkType.ALL
                                    else -> download.networkType
                                }
                                val context = iterator.networkInfoProvider.a
                                val isAllowedNetwork = when {
                                    // WIFI_ONLY passes only when an active network exists, is
                                    // connected and is of Wi-Fi type.
                                    networkType == NetworkType.WIFI_ONLY && run {
                                        val activeNetworkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                                            .activeNetworkInfo
                                        activeNetworkInfo != null && activeNetworkInfo.isConnected &&
                                                activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
                                    } -> true
                                    // UNMETERED passes when the active network is not metered, and
                                    // ALL when the app reports a network available; any other
                                    // combination yields false.
                                    networkType == NetworkType.UNMETERED &&
                                            !(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).isActiveNetworkMetered -> true
                                    else -> networkType == NetworkType.ALL && AppUtils.isNetworkAvailable(context)
                                }
                                // The waiting notice goes out for every disallowed download,
                                // including local ones that are still started just below.
                                if (!isAllowedNetwork) {
                                    iterator.downloadRequestHolder.listener.onWaitingNetwork(download)
                                }
                                if (isLocalUrl || isAllowedNetwork) {
                                    // Already-running downloads are not started again, and the
                                    // activity check is repeated right before starting.
                                    if (!iterator.downloader.isDownloading(download.id) && iterator.isActive()) {
                                        iterator.downloader.start(download)
                                    }
                                    // Back-off is cleared once any download qualifies, even when
                                    // it was already downloading and nothing new started.
                                    shouldBackOff = false
                                }
                            }
                        }
                        // Nothing could be started: wait longer before the next pass
                        if (shouldBackOff) {
                            // The first back-off jumps from 500 ms to 60000 ms, then each later
                            // one doubles, so 60000 becomes 120000, which logs as 2 minutes.
                            iterator.backoffTime = if (iterator.backoffTime == 500L) 60000L else iterator.backoffTime * 2L
                            val minutes = TimeUnit.MILLISECONDS.toMinutes(iterator.backoffTime)
                            iterator.logger.logDebug("PriorityIterator backoffTime increased to $minutes minute(s)")
                        }
                    }
                    // A stopped iterator is not rescheduled, which ends the repeating passes.
                    if (iterator.isActive()) {
                        iterator.reschedule()
                    }
                }
            }
            // Kind 8 runs the holder's task; any other kind delivers null to the callback holder.
            8 -> { target as AsyncTaskHolder; (target as AsyncTaskHolder).execute() }
            else -> { target as CallbackHolder; (target as CallbackHolder).deliver(null) }
        }
    }
}
