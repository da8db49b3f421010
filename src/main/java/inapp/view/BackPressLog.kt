/*
 * Supplies a bare handleBackPress message prefixed with the engine's logTag.
 */
package inapp.view

internal class BackPressLog(private val engine: HtmlViewEngine) : Function0<String> {
    override fun invoke(): String {
        return "${engine.logTag} handleBackPress() : "
    }
}
