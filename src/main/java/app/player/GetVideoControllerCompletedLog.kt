/*
 * Builds, on each invoke(), a log line marking getVideoController() as completed for the holder's
 * tag.
 */
package app.player

internal class GetVideoControllerCompletedLog(
    private val videoController: VideoHolder
) : Function0<String> {

    override fun invoke(): String {
        return "${videoController.tag} getVideoController() : completed"
    }

}
