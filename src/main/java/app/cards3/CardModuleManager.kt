/*
 * For every registered SDK instance, checks whether the cards module is enabled in that instance's
 * local repository. If it is, two background jobs are queued on the instance's task handler: one
 * syncing deleted cards and one for stats. A disabled instance is logged and skipped. An exception
 * while getting the repository or queuing the jobs is logged at level 1 and caught inside the
 * loop, so the remaining instances are still processed.
 */
package app.cards3

import android.content.Context
import androidx.fragment.app.e1_2
import app.init.ContextInitializer
import logging.AppLogger
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.executor.Job

internal object CardModuleManager : ContextInitializer {

    private val LOCK = Any()

    override fun attachContext(context: Context) {
        AppLogger.print { "CardsCore_2.1.0_CardModuleManager onAppBackground() : " }

        SdkInstanceManager.sdkInstances.values.forEach { sdkInstance ->
            val meta = ImagePickListener.getController(sdkInstance)
            try {
                // The repository is looked up with the controller's sdkInstance, not with the loop
                // variable directly.
                val repository = ImagePickListener.getRepository(context, meta.sdkInstance)
                if (!repository.localRepository.isModuleEnabled()) {
                    meta.sdkInstance.logger.log(message = OnAppBackgroundDisabledMessage(meta))
                    // This return@forEach ends only the current instance's iteration, not the
                    // whole loop.
                    return@forEach
                }
                meta.sdkInstance.taskHandler.execute(
                    Job("CARDS_SYNC_DELETED_CARDS_TASK", true) { repository.syncDeletedCards() }
                )
                meta.sdkInstance.taskHandler.execute(
                    Job(
                        "CARDS_SYNC_STATS_TASK",
                        true,
                        e1_2(4, meta, context)
                    )
                )
            } catch (e: Exception) {
                meta.sdkInstance.logger.log(
                    1,
                    e,
                    message = OnAppBackgroundMessage(meta)
                )
            }
        }
    }
}
