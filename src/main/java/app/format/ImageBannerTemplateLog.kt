/*
 * Lazily builds a log line printing the given campaign template after the builder's tag.
 */
package app.format

import widget.CampaignTemplate

internal class ImageBannerTemplateLog(
    val builder: ImageBannerBuilder,
    val template: CampaignTemplate
) : () -> String {
    override fun invoke(): String = "${builder.tag} buildExpandedImageBanner() : Template: $template"
}
