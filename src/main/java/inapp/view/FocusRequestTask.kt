/*
 * When invoked, makes the view focusable, also in touch mode, and requests focus. Only after that
 * does it install the back-key listener with the stored context, focus view and callback.
 */
package inapp.view

import android.content.Context
import android.view.View
import com.moengage.core.internal.model.SdkInstance
import inapp.model.InAppPayload

internal class FocusRequestTask(
    private val context: Context,
    private val view: View,
    private val focusView: View,
    private val sdkInstance: SdkInstance,
    private val callback: InAppPayload
) : Function0<Unit> {
    override fun invoke() {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        ViewEngineUtils.setupBackKeyListener(context, view, focusView, sdkInstance, callback)
    }
}
