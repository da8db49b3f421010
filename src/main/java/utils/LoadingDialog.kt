package utils

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/** A spinner shown over the screen while a login request is in flight. */
class LoadingDialog(private val activity: Activity) {
    private val dialog: Dialog by lazy {
        Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
        }
    }

    fun init() {
        dialog
    }

    fun show() {
        if (!activity.isFinishing) dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    fun hide() = dismiss()
}
