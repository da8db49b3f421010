package utils

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/** A spinner shown over the screen while a login request is in flight. */
class LoadingDialog(private val activity: Activity) {
    private lateinit var dialog: Dialog

    fun init() {
        dialog = Dialog(activity)
        dialog.setContentView(ProgressBar(activity))
        dialog.setCancelable(false)
    }

    fun show() {
        if (!activity.isFinishing) dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
