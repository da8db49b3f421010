/*
 * invoke() returns a fixed showNudgeInApp() text saying filteredCampaignList is empty.
 */
package app.executor

internal class EmptyNudgeListLogMessage(
    private val inAppViewBuilder: InAppViewBuilder
) : Function0<Any> {
    override fun invoke() = "InApp_8.6.0_ViewBuilder showNudgeInApp() :" +
            " filteredCampaignList is empty, cannot process further."
}
