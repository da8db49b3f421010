/*
 * Produces on demand a log line pairing the holder's tag with the VideoMetadata rendered through
 * string interpolation.
 */
package app.player

import video.VideoMetadata

internal class GetVideoMetaMetadataLog(
    private val videoController: VideoHolder,
    private val metadata: VideoMetadata
) : Function0<String> {

    override fun invoke(): String {
        return "${videoController.tag} getVideoMeta() : metadata: $metadata"
    }
}
