package app.utils

import android.view.View

/** Shows and hides the views of a screen's states. */
object SnackbarUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
