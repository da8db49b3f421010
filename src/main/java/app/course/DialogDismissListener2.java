/*
 * A dialog dismiss listener that does nothing when the dialog closes.
 */
package app.course;

import android.content.DialogInterface;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {

    @Override public final void onDismiss(DialogInterface dialogInterface) {
    }
}
