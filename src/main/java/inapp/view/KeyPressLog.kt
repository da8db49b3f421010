/*
 * Supplies an onKey message with the key code and the event's action, both read when it is
 * invoked.
 */
package inapp.view

import android.view.KeyEvent

internal class KeyPressLog(
    private val engine: HtmlViewEngine,
    private val keyCode: Int,
    private val event: KeyEvent
) : Function0<String> {
    override fun invoke(): String {
        return "${engine.logTag} handleBackPress() : onKey() : $keyCode ${event.action}"
    }
}
