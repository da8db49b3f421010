package altedor

import android.content.Context
import app.campaign.CampaignModule
import app.campaign.InAppStateListener
import com.moengage.core.internal.model.SdkInstance
import executor.PushTask
import app.db.sqlite.ContextChangeTask

/**
 * Singleton object responsible for managing the setup and initialization of the Trigger Evaluator module.
 *
 *  This object is responsible for:
 *  - Initializing the module by queuing an initialisation task for the campaign handler.
 *  - Registering evaluation listeners to track the evaluation state.
 */
internal object AlteDorSetup {
    /**
     * Registers a campaign evaluation listener for the in-app module. The [ModuleCacheManager]
     * is taken from [InstanceCacheRegistry], so only one exists per [SdkInstance], and the
     * evaluation state is stored against the campaign module.
     *
     * @param sdkInstance The [SdkInstance] that is being used.
     * @param campaignEvaluationListener The listener that will be notified of the evaluation state.
     */
    fun registerEvaluationListener(
        sdkInstance: SdkInstance,
        campaignEvaluationListener: InAppStateListener,
    ) {
        // The registry returns the one manager kept for this SDK instance, so the state stored
        // below is visible to every other caller of the registry.
        val cacheManager = InstanceCacheRegistry.getModuleCacheManager(sdkInstance)

        cacheManager.sdkInstance.logger.log(
            message = AddModuleForEvaluationLog(cacheManager),
        )

        // A new EvaluationState is built on each call, so no earlier state for the module carries
        // over.
        val evaluationState = EvaluationState(
            sdkInstance = cacheManager.sdkInstance,
            campaignEvaluationListener = campaignEvaluationListener,
        )

        // Assignment replaces any earlier entry for IN_APP, so a second registration drops the
        // previously registered listener.
        cacheManager.moduleCaches[CampaignModule.IN_APP] = evaluationState
    }

    /**
     * Initializes the Trigger Evaluator module for the in-app module by adding the
     * module initialisation task of its campaign handler to the task queue.
     *
     * @param context The application's [Context].
     * @param sdkInstance The [SdkInstance] that is being initialized.
     */
    fun initialiseModule(
        context: Context,
        sdkInstance: SdkInstance,
    ) {
        val module = CampaignModule.IN_APP
        // If a handler already exists for this SDK instance, it is returned unchanged, even if it
        // was created for a different module.
        val campaignHandler = InstanceCacheRegistry.getCampaignHandler(context, sdkInstance, module)
        campaignHandler.component.taskQueue.addTask(
            PushTask(
                "TAG_TRG_EVL_MODULE_INITIALISATION",
                false,
                ContextChangeTask(campaignHandler, 4),
            ),
        )
    }
}
