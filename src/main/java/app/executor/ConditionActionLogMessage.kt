/*
 * invoke() always returns the same conditionAction() text with nothing appended.
 */
package app.executor

internal class ConditionActionLogMessage(
    private val inAppActionHandler: InAppActionHandler
) : Function0<Any> {
    override fun invoke() = "InApp_8.6.0_ActionHandler conditionAction() : "
}
