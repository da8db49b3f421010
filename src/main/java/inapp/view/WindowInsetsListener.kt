/*
 * When the insets change, picks one of three margin sets from the engine's stored bar heights,
 * writes it onto the container's layout params, logs it, and returns the default-applied insets.
 */
package inapp.view

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.dispatch.InsetsChangeListener
import app.dispatch.SystemInsets
import app.dispatch.ViewInsets
import com.moengage.core.internal.model.SdkInstance
import model.MarginValues

/**
 * Applies a margin to the container layout according to the system bar insets.
 */
internal class WindowInsetsListener(private val engine: HtmlViewEngine, private val containerLayout: RelativeLayout, private val sdkInstance: SdkInstance) :
    InsetsChangeListener {
    override fun onInsetsChanged(view: View, windowInsets: SystemInsets): SystemInsets {
        // type mask of the system bars
        val inset = windowInsets.impl.getInsets(7)
        // The insets only choose the case, and the sizes come from viewCreationMeta. A positive
        // right inset is checked first, so it wins when both sides are set. With neither side set,
        // only the status bar height is used, in the third position.
        val margin = when {
            inset.right > 0 -> MarginValues(
                0,
                engine.viewCreationMeta.navigationBarHeight,
                engine.viewCreationMeta.statusBarHeight,
                0
            )
            inset.left > 0 -> MarginValues(
                engine.viewCreationMeta.navigationBarHeight,
                0,
                engine.viewCreationMeta.statusBarHeight,
                0
            )
            else -> MarginValues(0, 0, engine.viewCreationMeta.statusBarHeight, 0)
        }
        (containerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            margin.left,
            margin.top,
            margin.right,
            margin.bottom
        )
        sdkInstance.logger.log(message = ContainerMarginUpdatedLogMessage(engine, margin))
        return ViewInsets.applyDefault(view, windowInsets)
    }
}
