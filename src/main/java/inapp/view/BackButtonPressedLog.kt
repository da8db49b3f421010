/*
 * Supplies, when invoked, a back-press message prefixed with the engine's logTag.
 */
package inapp.view

internal class BackButtonPressedLog(private val engine: HtmlViewEngine) : Function0<String> {
    override fun invoke(): String {
        return "${engine.logTag} handleBackPress() : on back button pressed"
    }
}
