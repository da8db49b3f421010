/*
 * Gates and tracks the device add request for one SDK instance. initiateDeviceAdd checks that the
 * SDK, app and storage are enabled and that the instance is initialised. Then, under a class-wide
 * lock, it sets the in-progress flag from the result of submitting a task to the single-thread
 * background executor. processPendingRequestIfRequired must then be called with the outcome: it
 * clears the flag, records whether registration was sent and, after a success, replays deferred
 * token or add retries and a deferred GDPR opt-out. The other public methods are entry points that
 * end in initiateDeviceAdd; registerGdprOptout defers itself while a request runs.
 */
package app.deviceadd

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import core.utils.SdkUtils
import com.moengage.core.internal.SdkInstanceHelper
import instances.isAppAndStorageEnabled
import network.model.SyncResult
import com.moengage.core.internal.executor.Job

internal class DeviceAddHandler(val sdkInstance: SdkInstance) {

    /**
     * Prefixes every log line here and in the log message classes, which read it through the
     * handler.
     */
    val tag = "Core_DeviceAddHandler"

    /**
     * Set from the executor's submit result and cleared only by processPendingRequestIfRequired;
     * while true, new device add calls return early.
     */
    private var isRequestInProgress = false

    /**
     * Set when an opt-out arrives during a running request; consumed once after the next
     * successful result.
     */
    private var gdprOptOutPending = false

    /**
     * When set, and a successful result's token state reports the add as failed, it is cleared and
     * device add starts again.
     */
    private var pendingAddRetry = false

    /**
     * When set, and a successful result's token state reports the token as failed, it is cleared
     * and device add starts again.
     */
    private var pendingTokenRetry = false

    /**
     * Never throws, because any Throwable is logged at level 1. It returns early when disabled,
     * schedules a retry when uninitialised, and does nothing while a request is already in
     * progress.
     */
    fun initiateDeviceAdd(context: Context) {
        try {
            sdkInstance.logger.log { "$tag initiateDeviceAdd() : " }
            if (!SdkUtils.isSdkEnabled(context, sdkInstance) ||
                !isAppAndStorageEnabled(context, sdkInstance)
            ) {
                sdkInstance.logger.log(3) {
                    "$tag initiateDeviceAdd() : App is disabled or Storage and API calls are disabled. " +
                            "Will not make device add call."
                }
                return
            }
            // An uninitialised instance does not drop the call: the DEVICE_ADD_RETRY task
            // re-enters this method, so every check runs again, including this one.
            if (!SdkInstanceHelper.getInitSdkInstance(sdkInstance).controller.isInitialised) {
                sdkInstance.logger.log(3) {
                    "$tag initiateDeviceAdd() : Sdk Instance is not initialised. Will not make " +
                            "device add call."
                }
                sdkInstance.taskManager.submit(
                    Job(
                        "DEVICE_ADD_RETRY",
                        true
                    ) {
                        sdkInstance.logger.log { "$tag initiateDeviceAdd() : retrying device add." }
                        initiateDeviceAdd(context)
                    }
                )
                return
            }
            // The lock is the class object, so the check-and-set of the flag is serialised across
            // every handler instance, not just this one.
            synchronized(DeviceAddHandler::class.java) {
                if (isRequestInProgress) {
                    sdkInstance.logger.log { "$tag initiateDeviceAdd() : pending or Another request already in progress" }
                    return
                }
                sdkInstance.logger.log { "$tag initiateDeviceAdd() : Initiating device add call" }
                // Marking registration as not sent first means retryDeviceRegistrationIfRequired
                // keeps treating the device as unregistered until processPendingRequestIfRequired
                // records a success.
                SdkInstanceHelper.getStorageProvider(
                    context,
                    sdkInstance
                ).setIsRegistrationRequestSent(false)
                val task = Job(
                    "DEVICE_ADD",
                    false
                ) {
                    sdkInstance.logger.log { "$tag initiateDeviceAdd() : Device add call initiated: $isRequestInProgress" }
                }
                // If submit returns false, the flag stays false, so the next call is not blocked.
                isRequestInProgress = sdkInstance.taskManager.submitToSingleThreadBackgroundExecutor(task)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag initiateDeviceAdd() : " }
        }
    }

    /**
     * Call this with every device add outcome, because it is the only place that clears the
     * in-progress flag. The body holds the class lock, and its nested initiateDeviceAdd and
     * registerGdprOptout calls take the same lock again, which JVM monitors allow because they are
     * reentrant.
     */
    fun processPendingRequestIfRequired(
        context: Context,
        deviceAddResult: SyncResult
    ) {
        synchronized(DeviceAddHandler::class.java) {
            try {
                sdkInstance.logger.log { "$tag processPendingRequestIfRequired() : $deviceAddResult" }
                isRequestInProgress = false
                SdkInstanceHelper.getStorageProvider(
                    context,
                    sdkInstance
                ).setIsRegistrationRequestSent(
                    deviceAddResult.isSuccess
                )
                // After a failure, the retry flags and the pending opt-out stay set for the next
                // successful result.
                if (!deviceAddResult.isSuccess) {
                    return
                }
                if (!sdkInstance.initConfig.userRegistration.isEnabled) {
                    sdkInstance.logger.log {
                        "$tag processPendingRequestIfRequired() : User registration flow is " +
                                "not enabled. Will retry device add if required."
                    }
                    // A null token state returns from the whole method, so a pending GDPR opt-out
                    // is also left for a later result.
                    val tokenResult = deviceAddResult.tokenState ?: return
                    // Example: pendingTokenRetry is true and isTokenSuccess is false, so the flag
                    // clears and device add restarts. The add check below is independent, so if it
                    // also fires, it finds the flag set by this call and returns.
                    if (pendingTokenRetry && !tokenResult.isTokenSuccess) {
                        pendingTokenRetry = false
                        initiateDeviceAdd(context)
                    }
                    if (pendingAddRetry && !tokenResult.isAddSuccess) {
                        pendingAddRetry = false
                        initiateDeviceAdd(context)
                    }
                }
                // If a retry above has already set the in-progress flag again, registerGdprOptout
                // just sets gdprOptOutPending once more.
                if (gdprOptOutPending) {
                    gdprOptOutPending = false
                    registerGdprOptout(context)
                }
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { "$tag processPendingRequestIfRequired() : " }
            }
        }
    }

    /**
     * Starts device add only when storage says no registration was sent; once a success is
     * recorded, this method does nothing.
     */
    fun retryDeviceRegistrationIfRequired(context: Context) {
        try {
            if (!SdkInstanceHelper.getStorageProvider(
                    context,
                    sdkInstance
                ).localStorage.isRegistrationRequestSent()
            ) {
                sdkInstance.logger.log {
                    "$tag retryDeviceRegistrationIfRequired() : Device not registered yet. Will " +
                            "try to register device."
                }
                initiateDeviceAdd(context)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag retryDeviceRegistrationIfRequired() : " }
        }
    }

    fun registerDevice(context: Context) {
        try {
            // This early check avoids a call; otherwise initiateDeviceAdd repeats the same check
            // under the lock.
            if (isRequestInProgress) {
                sdkInstance.logger.log {
                    "$tag registerDevice() : Device add is already in progress, will not make " +
                            "another call."
                }
                return
            }
            initiateDeviceAdd(context)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag registerDevice() : " }
        }
    }

    fun registerGdprOptout(context: Context) {
        try {
            sdkInstance.logger.log { "$tag registerGdprOptOut() : " }
            // While a request runs, only the pending flag is set, and the opt-out is sent after
            // the next success. The lock is released before initiateDeviceAdd, which takes it
            // again for its own check.
            synchronized(DeviceAddHandler::class.java) {
                if (isRequestInProgress) {
                    sdkInstance.logger.log {
                        "$tag registerGdprOptOut() : Device Add is in progress, will send gdpr opt-out " +
                                "after current request completes."
                    }
                    gdprOptOutPending = true
                    return
                }
            }
            sdkInstance.logger.log { "$tag registerGdprOptOut() : Initiating request to send GDPR opt out." }
            initiateDeviceAdd(context)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag registerGdprOptOut() : " }
        }
    }
}
