/*
 * Builds the log line for a received key event, showing the event's action code and the key code.
 */
package inapp.view

import android.view.KeyEvent

internal class KeyEventLogMessage(
    val keyCode: Int,
    val event: KeyEvent
) : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils setOnKeyListener() : action: ${event.action} keyCode: $keyCode"

    }

}
