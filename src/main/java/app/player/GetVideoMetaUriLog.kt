/*
 * Produces on demand a log line holding the holder's tag and the Uri rendered through its
 * toString().
 */
package app.player

import android.net.Uri

internal class GetVideoMetaUriLog(
    private val videoController: VideoHolder,
    private val uri: Uri
) : Function0<String> {

    override fun invoke(): String {
        return "${videoController.tag} getVideoMeta() : uri: $uri"
    }
}
