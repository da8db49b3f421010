/*
 * Lazily builds the log line announcing an attempt to build the image banner text.
 */
package app.format

internal class ImageBannerTextStartLog(val builder: ImageBannerBuilder) : () -> String {
    override fun invoke(): String = "${builder.tag} " +
            "buildExpandedImageBannerText() : Will try to build image banner text."
}
