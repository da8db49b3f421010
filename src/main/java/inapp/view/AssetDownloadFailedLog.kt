/*
 * Supplies a log line, prefixed with the engine's log tag, for when failed asset downloads stop an
 * in-app from showing.
 */
package inapp.view

internal class AssetDownloadFailedLog(private val viewEngine: ViewEngine) : () -> String {
    override fun invoke(): String {
        return viewEngine.logTag + " downloadAssets() : Assets download failed, cannot show inapp."
    }
}
