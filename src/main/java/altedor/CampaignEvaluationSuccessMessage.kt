/*
 * Builds the campaign evaluation success log line, prefixed with the handler's tag.
 */
package altedor

class CampaignEvaluationSuccessMessage(private val campaignHandler: CampaignHandler) : () -> String {
    override fun invoke(): String =
        "${campaignHandler.tag} processEventForPrimaryCondition() : campaign evaluation success"
}
