/*
 * Maps a view to an iterator over its direct children, or to null when the view is not a
 * ViewGroup; INSTANCE is the shared single-argument mapper.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class ViewChildrenMapper(arity: Int) : Lambda<ViewChildIterator?>(arity), Function1<View?, ViewChildIterator?> {

    override fun invoke(view: View?): ViewChildIterator? {
        val viewGroup = if (view is ViewGroup) view else null
        return if (viewGroup != null) ViewChildIterator(viewGroup) else null
    }

    companion object {
        @JvmField
        val INSTANCE = ViewChildrenMapper(1)
    }
}
