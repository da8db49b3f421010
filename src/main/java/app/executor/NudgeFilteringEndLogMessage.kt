/*
 * invoke() returns a fixed showNudgeInApp() text marking the end of nudge filtering.
 */
package app.executor

internal class NudgeFilteringEndLogMessage(
    private val inAppViewBuilder: InAppViewBuilder
) : Function0<Any> {
    override fun invoke() = "InApp_8.6.0_ViewBuilder showNudgeInApp() : filtering nudges end"
}
