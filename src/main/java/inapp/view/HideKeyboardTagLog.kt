/*
 * Supplies a constant hideSoftKeyBoard message prefix and takes no arguments.
 */
package inapp.view

internal class HideKeyboardTagLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils hideSoftKeyBoard() : "
    }
}
