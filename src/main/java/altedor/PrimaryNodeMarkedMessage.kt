/*
 * Produces, when invoked, the log line noting a primary-condition node was marked, with the
 * handler's tag.
 */
package altedor

class PrimaryNodeMarkedMessage(private val campaignHandler: CampaignHandler) : () -> String {
    override fun invoke(): String =
        "${campaignHandler.tag} processEventForPrimaryCondition() : node marked"
}
