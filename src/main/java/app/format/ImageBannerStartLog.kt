/*
 * Lazily builds the log line announcing an attempt to build an image banner.
 */
package app.format

internal class ImageBannerStartLog(val builder: ImageBannerBuilder) : () -> String {
    override fun invoke(): String = "${builder.tag} " +
            "buildExpandedImageBanner() : Will try to build image banner."
}
