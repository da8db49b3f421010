/*
 * Lets a view be dragged vertically inside its parent and settle at an edge when released. On
 * press, it stores the finger-to-view offset and the start position in the shared Ref holders.
 * Each move applies that offset to the raw finger Y and clamps the result. On release with the
 * TOP_BOTTOM axis, the view jumps or animates to topLimit or bottomLimit, and a small net
 * displacement then counts as a click on targetView.
 */
package app.mapping

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class DraggableTouchListener(
    topMargin: Float,
    private val bottomMargin: Float,
    private val deltaX: Ref.FloatRef,
    private val deltaY: Ref.FloatRef,
    private val initialX: Ref.FloatRef,
    private val initialY: Ref.FloatRef,
    private val topLimit:Float,
    private val stickyAxis: DragConfig.StickyAxis,
    private val snapToEdge: Boolean,
    private val targetView: View
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val parentView = view.parent as View
        val parentHeight = parentView.height
        val parentWidth = parentView.width
        val draggableViewWidth = view.width
        val middleHorizontal = parentWidth / 2
        // The lowest allowed Y puts the view's bottom bottomMargin above the parent's bottom; for
        // example, parent 1000, view 100 and margin 20 give 880.
        val bottomPadding:Float = (parentHeight - view.height - bottomMargin)
        val bottomPaddingHalf = (parentHeight / 2)
        val bottomLimit = bottomPadding

        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // This stores the view position minus the finger position, so later moves keep the
                // grab point under the finger.
                deltaX.element = view.x - event.rawX
                deltaY.element = view.y - event.rawY
                initialX.element = view.x
                initialY.element = view.y
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val nextY = event.rawY + deltaY.element
                // The Y is clamped into topLimit..bottomLimit; with limits 50 and 880, a nextY of
                // 900 becomes 880.
                view.y = min(bottomLimit, max(topLimit, nextY))
                true
            }

            MotionEvent.ACTION_UP -> {
                if (stickyAxis == DragConfig.StickyAxis.TOP_BOTTOM) {
                    if (event.rawY >= bottomPaddingHalf) {
                        if (snapToEdge) {
                            view.animate().y(bottomLimit).setDuration(250).setUpdateListener(SnapTopUpdateListener(view)).start()
                        } else {
                            view.y = bottomLimit
                        }
                    } else {
                        if (snapToEdge) {
                            view.animate().y(topLimit).setDuration(250).setUpdateListener(SnapBottomUpdateListener(view)).start()
                        } else {
                            view.y = topLimit
                        }
                    }
                }
                // A release close to the starting point counts as a click
                if (abs(view.x - initialX.element) <= 16 && abs(view.y - initialY.element) <= 16) {
                    // When the snap is animated, view.y still holds the release position here,
                    // because the animation has only been started.
                    targetView.performClick()
                }
                true
            }

            else -> false
        }


    }
}
