package altedor

import app.campaign.CampaignModule
import kotlin.jvm.functions.Function0

/**
 * @property owner The [ModuleCacheManager] instance that owns this log.
 * @property module The [CampaignModule] for which the path availability status is being logged.
 *
 * Logs the availability status of a trigger evaluation path for a specific [CampaignModule].
 * Includes the module and whether a valid evaluation path is currently available.
 */
internal class PathAvailabilityStatusLog(
    private val owner: ModuleCacheManager,
    private val module: CampaignModule
) : Function0<String> {

    /**
     * Fixed at true. No constructor parameter or other code in this class changes it, so every
     * message from this class reports the path as available.
     */
    private val isPathAvailable = true

    /**
     * Returns a formatted log message (currently hardcoded to `true` for availability).
     *
     * Format: "AlteDor_1.3.0_ModuleCacheManager updateEvaluationPathAvailableStatus() :
     * module = $module, isPathAvailable = true"
     */
    override fun invoke(): String {
        // Only the module varies between messages, rendered through its toString() when invoke
        // runs.
        return "AlteDor_1.3.0_ModuleCacheManager updateEvaluationPathAvailableStatus() : " +
            "module = $module, isPathAvailable = $isPathAvailable"
    }
}
