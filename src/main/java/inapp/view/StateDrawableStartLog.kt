/*
 * Supplies the constant getStateLisDrawable message prefix with no extra detail.
 */
package inapp.view

internal class StateDrawableStartLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils getStateLisDrawable() : "
    }
}
