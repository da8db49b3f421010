/*
 * Builds, when invoked, a log line marking showMediaController() as completed for the view's tag.
 */
package app.player

internal class ShowMediaControllerCompletedLog(
    private val mediaController: MediaControllerView
) : Function0<String> {

    override fun invoke(): String {
        return "${mediaController.tag} showMediaController(): completed"
    }

}
