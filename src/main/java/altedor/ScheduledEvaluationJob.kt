package altedor

import android.app.job.JobParameters
import android.content.Context
import app.campaign.CampaignModule
import app.campaign.EvaluationTriggerPoint
import com.google.android.gms.internal.ads.uu_2
import app.init.EventHandler
import model.JobResult
import com.moengage.core.internal.SdkInstanceManager

/**
 * Runnable implementation responsible for executing trigger evaluation tasks
 * for one or more SDK instances.
 *
 * - Iterates through all SDK instances and triggers campaign evaluation logic.
 */
internal class ScheduledEvaluationJob(
    private val appContext: Context,
    private val moduleName: String,
    private val campaignId: String,
    private val pendingJobResult: uu_2?,
) : Runnable {
    private val evaluationTriggerPoint = EvaluationTriggerPoint.SCHEDULED_JOB

    /**
     * Iterates over all registered SDK instances and triggers campaign evaluation
     * using a [CampaignHandler] retrieved from [InstanceCacheRegistry],
     * then reports the finished job when job details were supplied.
     */
    override fun run() {
        // Every registered SDK instance evaluates the same campaignId. If valueOf rejects
        // moduleName, run exits before the job result below is reported.
        SdkInstanceManager.sdkInstances.forEach { (_, sdkInstance) ->
            InstanceCacheRegistry.getCampaignHandler(
                appContext,
                sdkInstance,
                CampaignModule.valueOf(moduleName),
            ).processEvent(campaignId, evaluationTriggerPoint)
        }

        // Null when no job details were supplied. The result is reported only after every instance
        // has been processed.
        pendingJobResult?.let {
            (it.b as EventHandler).handleEvent(JobResult(it.a as JobParameters?))
        }
    }
}
