/*
 * A dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package app.course;

import android.content.DialogInterface;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {

    @Override public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
