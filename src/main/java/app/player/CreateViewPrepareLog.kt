/*
 * Supplies a deferred log message: invoke() builds the holder's tag and minimised dimensions text
 * only when it is called.
 */
package app.player

import dimension.ViewDimension

internal class CreateViewPrepareLog(
    private val videoController: VideoHolder,
    private val minimisedDimensions: ViewDimension
) : Function0<String> {

    override fun invoke(): String {
        return "${videoController.tag} createView(): onPrepareListener(): minimised dimensions: $minimisedDimensions"
    }
}
