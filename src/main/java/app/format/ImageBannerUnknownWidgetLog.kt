/*
 * Lazily builds the log line reporting an unknown widget that the text banner ignores.
 */
package app.format

internal class ImageBannerUnknownWidgetLog(val builder: ImageBannerBuilder) : () -> String {
    override fun invoke(): String = "${builder.tag} buildExpandedImageBannerText() : " +
            "Unknown widget. Ignoring"
}
