/*
 * Positions the sheet only through translationY. Each layout pass keeps a weak reference to the
 * child, lets the parent lay it out normally, and then shifts it up by the offset for the current
 * state. setState moves the sheet at once, with no animation. from() reuses the behavior already
 * on the view's CoordinatorLayout params or attaches a new one; with other params the returned
 * behavior is attached to nothing.
 */
package com.cynerix.ivs.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.lang.ref.WeakReference

/**
 * A sheet that hangs from the top of a CoordinatorLayout: expanded it shows whole, collapsed only
 * its peekHeight stays in view, hidden none of it (only when hideable).
 */
class TopSheetBehavior<V : View> @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    var isHideable = false
    var peekHeight = 0
    var state = STATE_COLLAPSED
        private set
    private var sheet: WeakReference<V>? = null

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        sheet = WeakReference(child)
        parent.onLayoutChild(child, layoutDirection)
        child.translationY = offsetOf(child, state)
        return true
    }

    fun setState(newState: Int) {
        // Asking a non-hideable sheet to hide is ignored, and the state stays as it was.
        if (newState == STATE_HIDDEN && !isHideable) return
        state = newState
        // Before the first layout, or once the view is gone, only the state is stored, and
        // onLayoutChild applies it on the next pass.
        sheet?.get()?.let { it.translationY = offsetOf(it, newState) }
    }

    /**
     * Collapsed example: a height of 300 with peekHeight 80 gives -220, so 80 px stay in view. A
     * peekHeight above the height clamps the offset to 0, and any state other than expanded or
     * hidden is treated as collapsed.
     */
    private fun offsetOf(child: V, sheetState: Int): Float = when (sheetState) {
        STATE_EXPANDED -> 0f
        STATE_HIDDEN -> -child.height.toFloat()
        else -> -(child.height - peekHeight).coerceAtLeast(0).toFloat()
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5

        @JvmStatic
        fun <V : View> from(view: V): TopSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
            @Suppress("UNCHECKED_CAST")
            val behavior = params?.behavior as? TopSheetBehavior<V>
                ?: TopSheetBehavior<V>().also { params?.behavior = it }
            behavior.sheet = WeakReference(view)
            return behavior
        }
    }
}
