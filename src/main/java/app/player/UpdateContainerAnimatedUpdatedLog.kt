/*
 * Formats, when invoked, the counterpart message reporting dimensions as updated, using the same
 * tag, fraction and SessionData; the two string pieces are joined only when invoke() runs.
 */
package app.player

import display.SessionData

internal class UpdateContainerAnimatedUpdatedLog(
    private val mediaController: MediaControllerView,
    private val fraction: Float,
    private val displaySize: SessionData
) : Function0<String> {

    override fun invoke(): String {
        return "${mediaController.tag} updateContainerAnimatedDimension(): updated dimensions for " +
                "fraction=$fraction and animating to displaySize: $displaySize"
    }
}
