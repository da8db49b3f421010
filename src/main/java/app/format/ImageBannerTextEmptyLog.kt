/*
 * Lazily builds a log message of only the tag and the text-banner method prefix.
 */
package app.format

internal class ImageBannerTextEmptyLog(val builder: ImageBannerBuilder) : () -> String {
    override fun invoke(): String = "${builder.tag} buildExpandedImageBannerText() : "
}
