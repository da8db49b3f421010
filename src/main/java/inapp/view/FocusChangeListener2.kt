/*
 * Reacts to a view's focus changes by logging the new state, installing the back-key listener each
 * time the view gains focus, and then adjusting text size through the widget model for either
 * state. The owner's fields are read on every event. Any Throwable from the listener setup or the
 * text-size update is caught and logged at level 1 instead of leaving the callback.
 */
package inapp.view

import android.view.View
import core.utils.ErrorMessageLog
import inapp.model.WidgetModel

internal class FocusChangeListener2(
    private val owner: FocusOwner,
    private val payload: WidgetModel,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val sdkInstance = owner.sdkInstance
        sdkInstance.logger.d(FocusStateLog(hasFocus))
        kotlin.runCatching {
            if (hasFocus) {
                ViewEngineUtils.setupBackKeyListener(
                    owner.context, v,
                    owner.focusView, sdkInstance, owner.callback
                )
            }
            ViewEngineUtils.updateTextSizeOnFocusChange2(sdkInstance, v, payload, hasFocus)
        }.onFailure {
            sdkInstance.logger.log(1, it, message = ErrorMessageLog(1))
        }
    }
}
