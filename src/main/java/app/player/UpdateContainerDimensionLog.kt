/*
 * Formats, when invoked, the view's tag together with the current width and height integers,
 * labelled with the updateContainerAnimatedDimension() name.
 */
package app.player

internal class UpdateContainerDimensionLog(
    private val mediaController: MediaControllerView,
    private val currentWidth: Int,
    private val currentHeight: Int
) : Function0<String> {

    override fun invoke(): String {
        return "${mediaController.tag} updateContainerAnimatedDimension(): currentWidth= $currentWidth " +
                "currentHeight=$currentHeight"
    }
}
