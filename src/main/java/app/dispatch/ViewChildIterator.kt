/*
 * Iterates the direct children of a ViewGroup in index order, and remove() takes out the child
 * most recently returned.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup

class ViewChildIterator(@JvmField val viewGroup: ViewGroup) : Iterator<View> {
    @JvmField
    var index = 0

    override fun hasNext(): Boolean {
        return index < viewGroup.childCount
    }

    override fun next(): View {
        val i = index++
        return viewGroup.getChildAt(i) ?: throw IndexOutOfBoundsException()
    }

    fun remove() {
        // Steps back first, so the next call to next() does not skip the child that slides into
        // the freed slot; this must follow a next() call.
        val i = --index
        viewGroup.removeViewAt(i)
    }
}
