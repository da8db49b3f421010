/*
 * Rewrites an android.resource URI that names a resource by type and name into the form that uses
 * its numeric id, and returns null for other schemes or path shapes.
 */
package calrazo

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import app.imageload.LoadContext

class ResourceUriResolver : ChatSocketClient {
    override fun resolve(input: Any, loadContext: LoadContext): Any? {
        val uri = input as Uri
        if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
        if (uri.authority.isNullOrBlank()) return null
        if (uri.pathSegments.size != 2) return null
        val packageName = uri.authority ?: ""
        val resources = loadContext.context.packageManager.getResourcesForApplication(packageName)
        val type = uri.pathSegments[0]
        val name = uri.pathSegments[1]
        val resId = resources.getIdentifier(name, type, packageName)
        check(resId != 0) { "Invalid android.resource URI: $uri" }
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId".toUri()
    }
}
