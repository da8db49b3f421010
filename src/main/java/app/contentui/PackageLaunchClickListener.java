/*
 * Closes the dialog and opens PackageActivity for the given course and batch.
 */
package app.contentui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.caldanix.android.activities.ui.pack.PackageActivity;

// Click listener attached to the "Continue" button in the dialog
public final class PackageLaunchClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Activity activity;
    public final int courseId;
    public final int batchId;
    public final int targetMode;

    public PackageLaunchClickListener(AlertDialog dialog, Activity activity, int courseId, int batchId, int packageType) {
        this.dialog = dialog;
        this.activity = activity;
        this.courseId = courseId;
        this.batchId = batchId;
        // The constructor's packageType is kept as targetMode; ExtendNotificationCallback passes
        // its mode here and its package id as batchId.
        this.targetMode = packageType;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // open the appropriate package mode
        final int pdpMode = this.targetMode == 3 ? 4 : 3;
        // The mode passed on is 4 when targetMode is 3 and 3 for any other value, so targetMode 1
        // opens mode 3.
        activity.startActivity(PackageActivity.Companion.createIntent(activity, courseId, batchId, pdpMode));
    }
}
