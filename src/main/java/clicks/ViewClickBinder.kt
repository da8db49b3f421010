package clicks

import android.view.View

/** Binds a click action to a view. */
object ViewClickBinder {
    @JvmStatic
    fun bindClick(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }
}
