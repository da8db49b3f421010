/*
 * Turns a Uri that has no scheme or the file scheme, and has an absolute non-empty path, into a
 * File; any other Uri gives null.
 */
package calrazo

import android.content.ContentResolver
import android.net.Uri
import app.imageload.LoadContext
import image.loader.ImageUris
import java.io.File

class FileUriResolver : ChatSocketClient {
    override fun resolve(input: Any, loadContext: LoadContext): Any? {
        val uri = input as Uri
        if (ImageUris.isHandledElsewhere(uri)) return null
        val scheme = uri.scheme
        if (scheme != null && scheme != ContentResolver.SCHEME_FILE) return null
        if ((uri.path ?: "").startsWith('/') && uri.pathSegments.firstOrNull() != null) {
            return File(if (uri.scheme == ContentResolver.SCHEME_FILE) uri.path ?: return null else uri.toString())
        }
        return null
    }
}
