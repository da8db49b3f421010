/*
 * Turns a back-key press on an HTML in-app view into a dismiss action that InAppActionHandler runs
 * against the engine's layout and payload.
 */
package inapp.view

import android.view.KeyEvent
import android.view.View
import app.executor.InAppActionHandler
import app.executor.InAppStateHolder
import types.ActionType
import ui.actions.DismissAction

internal class BackKeyListener(
    private val engine: HtmlViewEngine
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        try {
            engine.sdkInstance.logger.log(message = KeyPressLog(engine, keyCode, event))
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                engine.sdkInstance.logger.log(message = BackButtonPressedLog(engine))
                val layout = engine.layout
                // With no layout the press is still consumed, but nothing is dismissed.
                if (layout != null) {
                    // The activity is looked up from InAppStateHolder at each press.
                    val activity = InAppStateHolder.getActivity()
                    InAppActionHandler(activity, engine.sdkInstance).handleAction(
                        layout,
                        engine.payload,
                        DismissAction(ActionType.DISMISS)
                    )
                }
                return true
            }
        } catch (e: Throwable) {
            // Errors are logged at level 1, and the event falls through unconsumed.
            engine.sdkInstance.logger.log(1, e, message = BackPressKeyLog(engine))
        }
        return false
    }

}
