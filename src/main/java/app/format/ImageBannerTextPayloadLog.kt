/*
 * Lazily builds a log line printing the campaign template payload used for the text image banner.
 */
package app.format

import widget.CampaignTemplate

internal class ImageBannerTextPayloadLog(
    val builder: ImageBannerBuilder,
    val payload: CampaignTemplate
) : () -> String {
    override fun invoke(): String = "${builder.tag} " +
            "buildExpandedImageBannerText() : Template payload: $payload"
}
