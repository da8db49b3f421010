/*
 * Builds, only when invoked, a log line with a prepared media player's position, video size and
 * aspect ratio.
 */
package app.player

import android.media.MediaPlayer

internal class PrepareListenerLog(
    private val builder: VideoHolder,
    private val mediaPlayer: MediaPlayer
) : () -> String {
    override fun invoke(): String {
        // This is float division, so a zero video height prints Infinity or NaN instead of
        // throwing.
        return "${builder.tag} createView(): onPrepareListener(): currentPosition= " + "${mediaPlayer.currentPosition} videoHeight= ${mediaPlayer.videoHeight} " + "videoWidth= ${mediaPlayer.videoWidth} aspectRatio= " + "${mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight.toFloat() }"
    }
}
