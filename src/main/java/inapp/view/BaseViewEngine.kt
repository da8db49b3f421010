package inapp.view

import android.content.Context
import app.executor.InAppDbProvider
import com.moengage.core.internal.model.SdkInstance
import model.CampaignPayload
import model.ViewCreationMeta

/**
 * @property context of the view undergoing construction.
 * @property campaignPayload to be used to create a view.
 * @property viewCreationMeta for the current active display screen.
 */
internal abstract class BaseViewEngine(
    val context: Context,
    val campaignPayload : CampaignPayload,
    val viewCreationMeta: ViewCreationMeta
) {

    /**
     * Lives in the companion, so a failure can be recorded without an engine instance.
     */
    companion object {
        /**
         * Marks [payload] as failed, with the cause given in [reason].
         */
        internal fun reportCampaignFailure(
            payload: CampaignPayload,
            reason: String,
            sdkInstance: SdkInstance
        ) {
            // The store is chosen by sdkInstance, so the failure and its reason are recorded only
            // for that instance.
            InAppDbProvider.forInstance(sdkInstance).markFailed(payload, reason)
        }
    }
}
