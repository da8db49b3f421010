/*
 * Formats, when invoked, a message saying the container dimension will be updated, with the view's
 * tag, the animation fraction and the target SessionData as text.
 */
package app.player

import display.SessionData

internal class UpdateContainerAnimatedFractionLog(
    private val mediaController: MediaControllerView,
    private val fraction: Float,
    private val displaySize: SessionData
) : Function0<String> {

    override fun invoke(): String {
        return "${mediaController.tag} updateContainerAnimatedDimension(): will update the dimension for fraction=$fraction and animating to displaySize: $displaySize"
    }
}
