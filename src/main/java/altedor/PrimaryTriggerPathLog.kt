package altedor

import kotlin.jvm.functions.Function0
import org.json.JSONObject

/**
 * @property owner Reference to the [CampaignPathManager] that owns this log.
 * @property trigger The JSON object containing the trigger details for the campaign event.
 *
 * This log is used to track the creation of a primary trigger path.
 * The [PrimaryTriggerPathLog] captures the details of the trigger being used to build a primary
 * campaign path. It logs the trigger being used for the path evaluation.
 */
internal class PrimaryTriggerPathLog(
    private val owner: CampaignPathManager,
    private val trigger: JSONObject,
) : Function0<String> {
    /**
     * Returns the log message with the trigger details used to build the primary campaign path.
     * The log message includes the tag and the trigger details.
     *
     *  **Format**: "AlteDor_1.3.0_CampaignPathManager buildPrimaryTriggeredPath() : trigger = $trigger"
     *
     */
    override fun invoke(): String {
        // The trigger becomes text only when invoke runs, through JSONObject.toString(). The
        // object is held by reference, so edits made after construction appear in the message.
        return "AlteDor_1.3.0_CampaignPathManager buildPrimaryTriggeredPath() : trigger = $trigger"
    }
}
