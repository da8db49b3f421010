package app.utils

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.snackbar.Snackbar

/** Showing and hiding views, short snackbar messages, and text and icon colours of a TextView. */
object SnackbarUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** A short snackbar with [message] over [view]; nothing when there is no message. */
    @JvmStatic
    fun show(view: View, message: CharSequence?) {
        if (message.isNullOrEmpty()) return
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showSnackbar(view: View, message: CharSequence?) = show(view, message)

    @JvmStatic
    fun setTextColorRes(view: TextView, @ColorRes color: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, color))
    }

    /** Tints the TextView's compound drawables with [color]. */
    @JvmStatic
    fun setDrawableTintRes(view: TextView, @ColorRes color: Int) {
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.context, color)))
    }
}
