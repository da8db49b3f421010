/*
 * Error value whose instances compare equal when code, message and flag all match, because it is a
 * data class.
 */
package campaign.network

data class CampaignError(
    val code: Int,
    val message: String,
    val hasParsingException: Boolean
)
