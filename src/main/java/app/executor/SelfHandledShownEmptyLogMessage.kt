/*
 * invoke() returns a fixed selfHandledShown() text with nothing after its colon.
 */
package app.executor

internal class SelfHandledShownEmptyLogMessage(
    private val inAppController: InAppController
) : Function0<Any> {
    override fun invoke() = "InApp_8.6.0_InAppController selfHandledShown() : "
}
