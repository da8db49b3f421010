/*
 * Builds, on each invoke(), a log line announcing that a video controller is about to be created.
 */
package app.player

internal class GetVideoControllerStartLog(
    private val videoController: VideoHolder
) : Function0<String> {

    override fun invoke(): String {
        return "${videoController.tag} getVideoController() : Will create video controller"
    }
}
