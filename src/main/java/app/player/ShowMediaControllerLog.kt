/*
 * Builds, when invoked, a log line holding only the view's tag and the showMediaController()
 * prefix.
 */
package app.player

internal class ShowMediaControllerLog(
    private val mediaController: MediaControllerView
) : Function0<String> {

    override fun invoke(): String {
        return "${mediaController.tag} showMediaController(): "
    }
}
