/*
 * Dismiss listener that takes no action on the dialog or on any activity when the dialog closes.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.caldanix.android.activities.SubjectDetailedActivity;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = SubjectDetailedActivity.REQUEST_CODE;
    }
}
