/*
 * Builds the log line that prints the given next-focus navigation data.
 */
package inapp.view

import style.NextFocusNavigation

internal class NextFocusLogMessage(
    private val nextFocusData: NextFocusNavigation
) : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils addNextFocusToTheView() : $nextFocusData"

    }

}
