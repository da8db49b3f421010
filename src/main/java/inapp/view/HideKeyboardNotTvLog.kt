/*
 * Supplies a constant message for skipping keyboard hiding on non-TV platforms.
 */
package inapp.view

internal class HideKeyboardNotTvLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils hideSoftKeyBoard() : Not a TV platform, keyboard hiding not required"
    }
}
