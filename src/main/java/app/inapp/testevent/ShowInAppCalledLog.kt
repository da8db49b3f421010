/*
 * Returns only a method-name prefix as a log message, with nothing appended.
 */
package app.inapp.testevent

internal object ShowInAppCalledLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_TestInAppEventHelper trackShowInAppCalledEvent(): "
    }
}
