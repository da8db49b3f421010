/*
 * Opens a clicked link through the UriHandler after normalizeUrl. Any exception is logged with
 * Timber instead of being thrown.
 */
package unnamed

import androidx.compose.ui.platform.UriHandler
import timber.log.Timber

class UrlClickListener(private val uriHandler: UriHandler) : (String) -> Unit {
    override operator fun invoke(url: String) {
        try {
            uriHandler.openUri(url.normalizeUrl())
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }
}
