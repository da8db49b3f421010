/*
 * On invoke(), returns the view's tag followed by the showMediaController() prefix text alone.
 */
package app.player

internal class ShowMediaControllerStartLog(
    private val mediaController: MediaControllerView
) : Function0<String> {

    override fun invoke(): String {
        return "${mediaController.tag} showMediaController(): "
    }

}
