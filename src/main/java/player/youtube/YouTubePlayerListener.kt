/*
 * Listener over a_2 that records values from its callbacks into public fields for later reading.
 */
package player.youtube

import ty.c_2
import ty.d_2
import ty.e
import uy.a_2

class YouTubePlayerListener : a_2() {
    var loaded = false
    var playing = false
    var error: c_2? = null
    var videoId: String? = null
    var playbackTime = 0f

    override fun a(youTubePlayer: e, error: c_2) {
        // Only HTML_5_PLAYER is stored, and any other error leaves the field as it was.
        if (error == c_2.HTML_5_PLAYER) {
            this.error = error
        }
    }

    override fun b(youTubePlayer: e, videoId: String) {
        this.videoId = videoId
    }

    override fun e(youTubePlayer: e, state: d_2) {
        // Player states are matched by their ordinal
        when (state.ordinal) {
            // For example, ordinal 3 sets playing to true, 2 or 4 set it to false, and ordinal 0
            // returns with playing unchanged.
            3 -> playing = true
            2, 4 -> playing = false
            else -> return
        }
    }

    override fun h(youTubePlayer: e, second: Float) {
        // Overwritten on each call, so it holds the latest value received.
        playbackTime = second
    }
}
