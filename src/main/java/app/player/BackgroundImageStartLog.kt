/*
 * Builds the log prefix printed when a resizeable nudge starts handling its background image.
 */
package app.player

internal class BackgroundImageStartLog(
    private val nudge: ResizeableNudgeBuilder
) : () -> String {
    override fun invoke(): String {
        return "${nudge.tag} handleBackgroundImageForResizeableNudge() : "
    }
}
