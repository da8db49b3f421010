/*
 * Builds, only when the lambda is invoked, a log line with the final view dimension computed
 * during view creation, prefixed with the holder's tag.
 */
package app.player

import st.ViewDimension

internal class FinalDimensionLog(
    private val builder: VideoHolder,
    private val dimension: ViewDimension
) : () -> String {
    override fun invoke(): String {
        return "${builder.tag} createView(): final computed dimension: $dimension"
    }
}
