/*
 * Dialog button handler that dismisses the dialog and opens PackageActivity for the dashboard's
 * current course and language with action 2, whichever button was pressed; the dashboard itself
 * stays open.
 */
package app.dashboard

import android.content.DialogInterface
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.activities.ui.pack.PackageActivity

class PackageDialogClickListener(private val activity: MyDashboardActivity) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.startActivity(
            PackageActivity.createIntent(
                context = activity,
                courseId = activity.courseId,
                langId = activity.languageId,
                action = 2
            )
        )
    }
}
