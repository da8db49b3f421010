/*
 * Logs each focus change, with the view and its new state, through the engine's logger; nothing
 * else happens.
 */
package inapp.view

import android.view.View

internal class FocusChangeListener(
    private val engine: HtmlViewEngine
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        engine.sdkInstance.logger.log(message = FocusChangedLog(engine, view, hasFocus))
    }
}
