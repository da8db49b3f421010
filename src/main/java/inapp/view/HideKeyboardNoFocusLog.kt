/*
 * Supplies a constant message for the case where no view holds focus.
 */
package inapp.view

internal class HideKeyboardNoFocusLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils hideSoftKeyBoard() : None of the view is in the focus"
    }
}
