/*
 * Switches an SDK instance on or off by app id, and does nothing when no instance exists for that
 * id. Both paths read the stored SDK status first, update the state through SdkInstanceCallback,
 * then act on the device depending on that stored flag. Any exception is caught and logged, and
 * the remaining steps of that call are skipped.
 */
package app.state

import android.content.Context
import consent.ConsentType
import sdk.DisableSdkErrorMessage
import sdk.DisableSdkLogMessage
import sdk.DisableSdkStartMessage
import sdk.EnableSdkErrorMessage
import sdk.EnableSdkLogMessage
import sdk.SdkInstanceCallback
import com.moengage.core.internal.SdkInstanceHelper
import com.moengage.core.internal.SdkInstanceManager

internal object SdkStateHelper {

    fun enableSdk(context: Context, appId: String) {

        val sdkInstance = SdkInstanceManager.findInstance(appId) ?: return

        val callbackProvider: SdkInstanceCallback = SdkInstanceCallback(sdkInstance)

        try {
            sdkInstance.logger.log(
                action = EnableSdkLogMessage(callbackProvider)
            )

            // This is read before updateSdkState runs, so the branch at the end uses the value
            // stored when this call started.
            val gdprOptedOut = SdkInstanceHelper.getRepository(context, sdkInstance).storage.getSdkStatus().state

            // If any step from here throws, the later steps, device registration included, do not
            // run.
            callbackProvider.updateSdkState(context, true)
            callbackProvider.onSdkEnabled(context)
            callbackProvider.updateConsent(context, ConsentType.GDPR)
            // When the stored flag is false the device is registered again; disableSdk() registers
            // the opt-out when it is true.
            if (!gdprOptedOut) {
                SdkInstanceHelper.getInstanceContext(sdkInstance).deviceAddHandler.value
                        .registerDevice(context)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                1,
                e,
                action = EnableSdkErrorMessage(callbackProvider)
            )
        }
    }

    fun disableSdk(context: Context, appId: String) {

        val sdkInstance = SdkInstanceManager.findInstance(appId) ?: return

        val callbackProvider: SdkInstanceCallback = SdkInstanceCallback(sdkInstance)

        try {
            sdkInstance.logger.log(
                action = DisableSdkStartMessage(callbackProvider)
            )

            val gdprOptedOut: Boolean =
                SdkInstanceHelper.getRepository(context, sdkInstance).storage.getSdkStatus().state

            // The state is set to false whatever the stored flag says. Only the opt-out
            // registration depends on that flag, and unlike enableSdk no consent update is made.
            callbackProvider.updateSdkState(context, false)

            if (gdprOptedOut) {
                sdkInstance.logger.log(
                    action = DisableSdkLogMessage(callbackProvider)
                )

                SdkInstanceHelper.getInstanceContext(sdkInstance).deviceAddHandler.value
                        .registerGdprOptOut(context)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                1,
                e,
                action = DisableSdkErrorMessage(callbackProvider)
            )
        }
    }
}
