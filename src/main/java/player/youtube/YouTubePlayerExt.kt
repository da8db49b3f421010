/*
 * Extension on e that calls either c or b with the same id and time, depending on the affect flag.
 */
package player.youtube

import ty.e

internal fun e.loadVideo(affect: Boolean, videoId: String, time: Float) {
  if (affect) c(videoId, time) else b(videoId, time)
}
