/*
 * invoke() returns a fixed text saying the activity instance in
 * removeContextBasedInAppsIfRequired() can't be null.
 */
package app.executor

internal class ActivityNullLogMessage(
    private val inAppController: InAppController
) : Function0<Any> {
    override fun invoke() = "InApp_8.6.0_InAppController removeContextBasedInAppsIfRequired() :" +
            " activity instance can't be null "
}
