/*
 * Handles the back key for a native in-app view: on a back press it attaches the container's exit
 * animation if one is set, detaches the view from its parent and records it through
 * trackInAppView. Each key event is logged first, and a thrown error is logged before the event is
 * left unconsumed.
 */
package inapp.view

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.google.gson.internal.h_2
import com.moengage.core.internal.model.SdkInstance
import model.InAppPayload
import style.ContainerStyle

internal class BackButtonKeyListener(
    private val sdkInstance: SdkInstance,
    private val payload: InAppPayload,
    private val context: Context,
    private val inAppView: View
) : View.OnKeyListener {
    /**
     * Returns true only after removal and tracking; other keys, the back key's release and any
     * thrown error all reach false.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        try {
            sdkInstance.logger.log(message = KeyEventLogMessage(keyCode, event))
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                sdkInstance.logger.log(message = BackPressedLogMessage)

                val primaryContainer =
                    payload.primaryContainer
                if (primaryContainer != null) {
                    val containerStyle = primaryContainer.style as ContainerStyle
                    val animation = containerStyle.animation
                    // An exit value of -1 skips the animation, as does a missing animation or
                    // primary container.
                    if (animation != null && animation.exit != -1) {
                        sdkInstance.logger.log(message = AnimateExitLogMessage)
                        val exitAnimation =
                            AnimationUtils.loadAnimation(context, animation.exit)
                        exitAnimation.fillAfter = true
                        inAppView.animation = exitAnimation
                    }
                }
                sdkInstance.logger.log(message = RemovingViewLogMessage)
                // A null or non-ViewGroup parent makes this cast throw, so the view stays
                // attached.
                val parent = inAppView.parent as ViewGroup
                parent.removeView(inAppView)
                trackInAppView(
                    sdkInstance,
                    h_2.q(sdkInstance, payload),
                    context
                )
                return true
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = EmptyKeyLogMessage)
        }
        sdkInstance.logger.log(message = KeyListenerLogMessage)
        return false
    }
}
