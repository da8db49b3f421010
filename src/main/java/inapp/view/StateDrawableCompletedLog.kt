/*
 * Supplies a constant message marking getStateLisDrawable as completed.
 */
package inapp.view

internal class StateDrawableCompletedLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils getStateLisDrawable() : completed"
    }
}
