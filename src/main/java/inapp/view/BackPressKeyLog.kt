/*
 * Supplies, when invoked, an onKey message prefixed with the engine's logTag.
 */
package inapp.view

internal class BackPressKeyLog(private val engine: HtmlViewEngine) : Function0<String> {
    override fun invoke(): String {
        return "${engine.logTag} handleBackPress(): onKey() : "
    }
}
