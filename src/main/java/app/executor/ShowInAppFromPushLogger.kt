/*
 * Lazy log message function returning a fixed prefix for push-triggered display.
 */
package app.executor

class ShowInAppFromPushLogger(val inAppController: InAppController) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_InAppController showInAppFromPush() : "
    }
}
